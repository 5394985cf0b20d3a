/*
 * Handles a tap on a share cell: it finds the target's ResolveInfo through the cell's ViewHolder
 * position and lets the owning ShareAdapter handle SDK targets. Otherwise it builds an explicit
 * ACTION_SEND intent whose type and extras depend on the share type and the target. The intent is
 * started normally or, on the listed manufacturers, as a chosen user. The dialog is dismissed only
 * when the start succeeds, while the callback is notified in every non-special case, even after a
 * failure.
 */
package bbs.sharehelper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.res2.StringRes;
import bbs.sharehelper.util.ComponentBlacklist;
import bbs.sharehelper.util.ResolveInfoFilter;
import bbs.sharehelper.util.ShareUtils;
import bbs.sharehelper.util.UserUtils;

class ShareClickListener implements View.OnClickListener {
  final ShareAdapter owner;

  ShareClickListener(ShareAdapter ShareAdapter) {
    this.owner = ShareAdapter;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    ShareAdapter.ViewHolder holder = (ShareAdapter.ViewHolder) view.getTag();
    ResolveInfo ri = owner.resolveInfos.get(holder.position);
    String packageName = ri.activityInfo.packageName;
    // Concatenating with "" turns a null name into the string "null" rather than a null reference.
    String className = ri.activityInfo.name + "";
    ComponentName targetComponentName = new ComponentName(packageName, className);

    // A handled target has already notified the callback and closed the dialog.
    if (owner.handleSpecialTarget(targetComponentName)) return;

    switch (owner.shareType) {
      case IMAGE:
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(owner.imagePath));
        break;
      case TEXT_APP:
      case TEXT_ARTICLE:
        if (targetComponentName.equals(ResolveInfoFilter.composerComponents[0])
            || targetComponentName.equals(ResolveInfoFilter.composerComponents[4])
            || targetComponentName.equals(ResolveInfoFilter.composerComponents[3])
            || ComponentBlacklist.isBlacklisted(targetComponentName)) {
          Uri imageUri = owner.getImageUri();
          if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
          }
          // Entry 0 and blacklisted components get the source string appended to the message.
          if (!targetComponentName.equals(ResolveInfoFilter.composerComponents[0])
              && !ComponentBlacklist.isBlacklisted(targetComponentName)) {
            intent.putExtra(Intent.EXTRA_TEXT, owner.getShareMessage());
          } else {
            intent.putExtra(Intent.EXTRA_TEXT, owner.getShareMessage() + owner.context
                .getString(StringRes.weibo_share_string_source));
          }
        } else if (targetComponentName.getPackageName()
            .equals(ResolveInfoFilter.composerComponents[5].getPackageName())
            || targetComponentName.getPackageName().equals("com.draberen.weibo")
            || targetComponentName.getPackageName().equals("com.dianping.v1")) {
          intent.setType("text/plain");
          intent.putExtra(Intent.EXTRA_TEXT, owner.getShareMessage());
        } else {
          intent.setType("text/*");
          intent.putExtra(Intent.EXTRA_TEXT, owner.getShareMessage());
        }
        break;
    }

    intent.setComponent(targetComponentName);
    try {
      if ("stone".equals(Build.MANUFACTURER)
          || "smartisan".equals(Build.MANUFACTURER)
          || "Rock".equals(Build.MANUFACTURER)
          || "deltainno".equals(Build.MANUFACTURER)) {
        // 锤子相关的手机
        boolean isDoppelganger = (10 == UserUtils.getUserId(ri.activityInfo.applicationInfo.uid));
        // The extra is set to true for every start here, and reset to false below only for one
        // package started as the calling user.
        intent.putExtra("com.mitara.doppelganger.had_choose",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Apps owned by user id 10 are started as that user; the rest are started as the calling
        // user.
        if (isDoppelganger) {
          ShareUtils.startActivityAsUser(owner.context, intent, UserUtils.getUserHandle(10));
        } else {
          if (ri.activityInfo.packageName.equals("com.tencent.mm")) {
            intent.putExtra("com.mitara.doppelganger.had_choose",false);
          }
          ShareUtils.startActivityAsUser(owner.context, intent, UserUtils.getUserHandle(UserUtils.getCallingUserId()));
        }
      } else {
        owner.context.startActivity(intent);
      }
      owner.dialog.dismiss();
    } catch (RuntimeException e) {
      // A failed start, such as a missing activity, only prints the exception and leaves the
      // dialog open.
      e.printStackTrace();
    }
    owner.dialog.notifyCallback(targetComponentName);
  }
}
