/*
 * Backs one grid page of share targets: each cell shows a target's label and icon. Every cell
 * shares one click listener, which finds the target through the position stored in the cell's
 * ViewHolder. For non-image shares, the click listener first asks handleSpecialTarget, which sends
 * two of the known targets straight through the IWXAPI SDK. For the rest, it reads the
 * package-private fields and calls getImageUri and getShareMessage to fill a send intent. What is
 * shared depends on shareType, with content coming from a ShareContent article or an image path
 * given to the five-argument constructor.
 */
package bbs.sharehelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.res2.Id;
import app.res2.Layout2;
import app.res2.StringRes;
import bbs.sharehelper.model.ShareContent;
import bbs.sharehelper.util.FileManager;
import bbs.sharehelper.util.ResolveInfoFilter;
import bbs.sharehelper.util.ShareUtils;
import bbs.sharehelper.util.UserUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ShareAdapter extends BaseAdapter {
  Context context;
  ShareDialog.ShareType shareType;
  private FileManager fileHelper;
  private ShareContent article;
  private LayoutInflater inflater;
  /**
   * One listener serves every cell and reads back this adapter's fields, which is why several of
   * them are package-private.
   */
  private View.OnClickListener itemClickListener = new ShareClickListener(this);
  List<ResolveInfo> resolveInfos;
  private PackageManager packageManager;
  private Resources resources;
  private IWXAPI wxApi;
  String imagePath;
  ShareDialog dialog;

  public ShareAdapter(Context context, List<ResolveInfo> resolveInfos, ShareDialog dialog,
      ShareDialog.ShareType shareType) {
    this.context = context;
    this.fileHelper = new FileManager(this.context);
    this.shareType = shareType;
    resources = this.context.getResources();
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.resolveInfos = resolveInfos;
    packageManager = this.context.getPackageManager();
    this.dialog = dialog;
  }

  /**
   * @param arg
   * 分享文章的参数为ShareContent
   * 分享图片的参数为string（图片路径）
   */
  public ShareAdapter(Context context, List<ResolveInfo> resolveInfos, ShareDialog dialog,
               ShareDialog.ShareType shareType, Object arg) {
    // Any other argument type, or null, leaves both article and imagePath unset.
    this(context, resolveInfos, dialog, shareType);
    if (arg instanceof ShareContent) {
      this.article = (ShareContent) arg;
    } else if (arg instanceof String) {
      this.imagePath = (String) arg;
    }
  }

  final Uri getImageUri() {
    Uri imageUri = null;
    switch (shareType) {
      case TEXT_APP:
        File imageFile = fileHelper.copyAssetToFile("share_app_icon_weibo.png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
        } else {
          imageUri = Uri.fromFile(imageFile);
        }
        break;
      case TEXT_ARTICLE:
        imageUri = !TextUtils.isEmpty(article.getThumbnail()) ? Uri.parse(article.getThumbnail())
            : null;
        break;
    }
    // IMAGE has no case here, so it yields null, as does an article without a thumbnail.
    return imageUri;
  }

  final String getShareMessage() {
    String message = null;
    switch (shareType) {
      case TEXT_APP:
        message = context.getString(StringRes.weibo_share_app_string) + " " + context.getString(StringRes.app_download_address);
        break;
      case TEXT_ARTICLE:
        // Needs a non-null article, which only the five-argument constructor with a ShareContent
        // sets.
        message = resources.getString(StringRes.weibo_share_string) + article.getTitle() + " " + getUrlOrWXUrl();
        break;
    }
    return message;
  }

  /**
   * Returns the article URL, or its WX URL when the URL is empty, or null when there is no
   * article.
   */
  private String getUrlOrWXUrl() {
    return article == null ? null : TextUtils.isEmpty(article.getUrl()) ? article.getWxUrl()
        : article.getUrl();
  }

  @Override public int getCount() {
    return resolveInfos.size();
  }

  /**
   * Items are not looked up through getItem or getItemId; cells reach their ResolveInfo through
   * ViewHolder.position.
   */
  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A new cell gets its ViewHolder once, stored in its tag; recycled cells reuse it and are
    // fully rebound below.
    if (convertView == null) {
      convertView = inflater.inflate(Layout2.resolver_grid_item, parent, false);
      convertView.setTag(new ViewHolder(convertView));
    }
    bindView(convertView, position);
    return convertView;
  }

  private void shareToWeixin(boolean timeline) {
    // The SDK handle is created and registered lazily, once per adapter.
    if (wxApi == null) {
      wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
      wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    WXWebpageObject webPage = new WXWebpageObject();
    WXMediaMessage msg = new WXMediaMessage();

    if (shareType == ShareDialog.ShareType.TEXT_APP) {
      webPage.webpageUrl = context.getString(StringRes.app_download_address);
      msg.mediaObject = webPage;
      if (timeline) {
        // The timeline title folds the timeline text into the title, while the chat variant keeps
        // title and description apart.
        msg.title = resources.getString(StringRes.wx_share_app_string_title) + "，" + resources.getString(StringRes.wx_share_app_string_timeline);
      } else {
        msg.title = resources.getString(StringRes.wx_share_app_string_title);
        msg.description = resources.getString(StringRes.wx_share_app_string_description);
      }
      Uri thumbUri;
      try {
        // A thumbnail that fails to load only prints the IOException; the message is still sent
        // without it.
        if ((thumbUri = getThumbUri(timeline)) != null) {
          Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(context.getContentResolver(), thumbUri);
          Bitmap bitmap = bitmap1;
          msg.setThumbImage(ShareUtils.decodeScaledBitmap(bitmap, thumbUri));
        }
      } catch (IOException ignored) {
        ignored.printStackTrace();
      }
    } else if (shareType == ShareDialog.ShareType.TEXT_ARTICLE) {
      webPage.webpageUrl = article.getWxUrl();
      msg.mediaObject = webPage;
      msg.title = article.getTitle();
      msg.description = article.getDesctiption();
      Uri thumbUri = null;
      try {
          String thumbnail = article.getThumbnail();
          if (!TextUtils.isEmpty(thumbnail)) {
              thumbUri = Uri.parse(thumbnail);
          } else if (TextUtils.isEmpty(thumbnail) && !timeline) {
              thumbUri = Uri.fromFile(fileHelper.copyAssetToFile("share_app_icon_default.png"));
          } else if (TextUtils.isEmpty(thumbnail) && timeline) {
              thumbUri = Uri.fromFile(fileHelper.copyAssetToFile("share_app_icon_timeline.png"));
          }

          if (thumbUri != null) {
              Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(context.getContentResolver(), thumbUri);
              Bitmap bitmap = bitmap1;
              msg.setThumbImage(ShareUtils.decodeScaledBitmap(bitmap, thumbUri));
          }
      } catch (IOException ignored) {
          ignored.printStackTrace();
      }
    } else if (shareType == ShareDialog.ShareType.IMAGE) {
      Uri imgUri = getSingleImageUri(imagePath);
      Bitmap bitmap = BitmapFactory.decodeFile(imgUri.getPath());
      // If the copied file does not decode, msg gets no media object.
      if (bitmap != null)
      {
        WXImageObject imgObj = new WXImageObject(bitmap);
        msg.mediaObject = imgObj;
        msg.setThumbImage(ShareUtils.decodeScaledBitmap(bitmap, imgUri));
      }
    }
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // Without timeline, req keeps the SDK's default scene.
    if (timeline) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    // The current time in milliseconds serves as the request's transaction id.
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.message = msg;
    wxApi.sendReq(req);
  }

  private void bindView(View view, int position) {
    view.setOnClickListener(itemClickListener);
    ViewHolder holder = (ViewHolder) view.getTag();
    ResolveInfo ri = resolveInfos.get(position);

    // Apps owned by user id 10 get their icon badged for that user.
    boolean isDoppelganger = (10 == UserUtils.getUserId(ri.activityInfo.applicationInfo.uid));
    boolean isCN = resources.getConfiguration().locale.getCountry().equals("CN");
    // Known targets are found by index in ResolveInfoFilter.composerComponents, and the same index
    // picks the fixed label and icon from SharePagerAdapter, so the three arrays must stay in the
    // same order.
    for (int i = 0, length = ResolveInfoFilter.composerComponents.length; i < length; i++) {
      ComponentName component = ResolveInfoFilter.composerComponents[i];
      if (ri.activityInfo.packageName.equals(component.getPackageName()) && ri.activityInfo.name
          .equals(component.getClassName())) {
        // Fixed labels are used only when the locale's country is CN; otherwise the app's own
        // label is shown.
        if (isCN) {
          holder.labelView.setText(SharePagerAdapter.labelIds[i]);
        } else {
          holder.labelView.setText(ri.loadLabel(packageManager));
        }
        // The position must be stored on every bind, because recycled cells change position and
        // the click listener relies on it.
        holder.position = position;
        if (!isDoppelganger) {
          holder.iconView.setImageResource(SharePagerAdapter.iconIds[i]);
        } else {
          Drawable icon = ri.loadIcon(packageManager);
          Drawable img = packageManager.getUserBadgedIcon(icon, UserUtils.getUserHandle(10));
          holder.iconView.setImageDrawable(img);
        }
        return;
      }
    }

    // Any other target shows its own label and icon.
    holder.labelView.setText(ri.loadLabel(packageManager));
    holder.position = position;
    Drawable icon = ri.loadIcon(packageManager);
    Drawable img = icon;
    if (isDoppelganger) {
      img = packageManager.getUserBadgedIcon(icon, UserUtils.getUserHandle(10));
    }
    holder.iconView.setImageDrawable(img);
  }

  /**
   * isTimeChange picks the timeline asset for TEXT_APP only. TEXT_ARTICLE prefers the article
   * thumbnail and otherwise uses the default asset, and IMAGE yields null.
   */
  private Uri getThumbUri(boolean isTimeChange) {
    Uri thumbUri = null;
    switch (shareType) {
      case TEXT_APP:
        thumbUri = Uri.fromFile(isTimeChange ? fileHelper.copyAssetToFile("share_app_icon_timeline.png") : fileHelper.copyAssetToFile
            ("share_app_icon_default.png"));
        break;
      case TEXT_ARTICLE:
        thumbUri = !TextUtils.isEmpty(article.getThumbnail()) ? Uri.parse(article.getThumbnail())
            : Uri.fromFile(fileHelper.copyAssetToFile("share_app_icon_default.png"));
        break;
    }
    return thumbUri;
  }

  /**
   * Copies the content at originUri into a file named share_single_image.png and returns that
   * file's URI, which the caller then decodes by path.
   */
  private Uri getSingleImageUri(String originUri) {
    Uri backgroundImageUri = Uri.parse(originUri);
    File backgroundImageFile = fileHelper.copyUriToFile("share_single_image.png", backgroundImageUri);
    return Uri.fromFile(backgroundImageFile);
  }

  boolean handleSpecialTarget(ComponentName targetComponentName) {
    // Image shares never take the SDK path, so the caller builds an intent for them.
    if (shareType == ShareDialog.ShareType.IMAGE) {
      return false;
    }
    // Entries 1 and 2 are sent through the SDK as chat and timeline shares. The callback is
    // notified and the dialog closed here, and true tells the caller to stop.
    if (targetComponentName.equals(ResolveInfoFilter.composerComponents[1])) { // weixin_friends
      shareToWeixin(false);
      dialog.notifyCallback(targetComponentName);
      dialog.dismiss();
      return true;
    } else if (targetComponentName.equals(ResolveInfoFilter.composerComponents[2])) { // weixin_timeline
      shareToWeixin(true);
      dialog.notifyCallback(targetComponentName);
      dialog.dismiss();
      return true;
    }
    return false;
  }

  /**
   * Cached views of one cell plus the list position it was last bound to.
   */
  static class ViewHolder {
    public TextView labelView;
    public ImageView iconView;
    public int position;

    public ViewHolder(View rootView) {
      labelView = (TextView) rootView.findViewById(Id.icon_text);
      iconView = (ImageView) rootView.findViewById(Id.icon_image);
    }
  }
}
