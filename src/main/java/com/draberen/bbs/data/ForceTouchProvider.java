/*
 * Answers a platform "call" request for app shortcuts on behalf of the forum app. call() checks
 * the requested method name and reads the login state from AccountCache. When the user is logged
 * out, it builds a single login shortcut with buildShortcutInfo(4) and returns it in a bundle
 * together with the login flag. buildShortcutInfo maps a type index from 0 to 4 to a target
 * activity, a localized title and an icon. The standard CRUD and query methods return fixed values
 * and never touch any data.
 */
package com.draberen.bbs.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;

import java.util.ArrayList;

import mitara.widget.sectormenu.ShortcutIconInfo;

import app.account2.AccountCache;

public class ForceTouchProvider extends ContentProvider
{
    /**
     * Each case sets the intent's target class and copies one localized string into the title,
     * shortcut id, both labels and the disable message. For a type outside 0–4 no case matches, so
     * the result keeps only its id, package name and an intent with no target class.
     */
    private ShortcutIconInfo buildShortcutInfo(int type) {
        ShortcutIconInfo info = new ShortcutIconInfo();
        // The id is always 0, whatever the type.
        info.setId(0L);
        info.setPackageName("com.draberen.bbs");
        Intent intent = new Intent();
        switch (type) {
            case 0:
                intent.setClassName("com.draberen.bbs", "com.draberen.bbs.activity.PostActivity_");
                info.setTitle(getContext().getString(R.string.BBS_new));
                info.setResId(R.drawable.forcetouch_bbs_new);
                info.setShortcutId(getContext().getString(R.string.BBS_new));
                info.setShorcutShortLabel(getContext().getString(R.string.BBS_new));
                info.setShorcutLongLabel(getContext().getString(R.string.BBS_new));
                info.setShorcutDisablemessage(getContext().getString(R.string.BBS_new));
                break;
            case 1:
                intent.setClassName("com.draberen.bbs", "com.draberen.bbs.activity.UserThreadListActivity_");
                info.setTitle(getContext().getString(R.string.BBS_remind));
                info.setResId(R.drawable.forcetouch_bbs_remind);
                info.setShortcutId(getContext().getString(R.string.BBS_remind));
                info.setShorcutShortLabel(getContext().getString(R.string.BBS_remind));
                info.setShorcutLongLabel(getContext().getString(R.string.BBS_remind));
                info.setShorcutDisablemessage(getContext().getString(R.string.BBS_remind));
                break;
            case 2:
                intent.setClassName("com.draberen.bbs", "com.draberen.bbs.activity.UserThreadListActivity_");
                info.setTitle(getContext().getString(R.string.BBS_collection));
                info.setResId(R.drawable.forcetouch_bbs_collection);
                info.setShortcutId(getContext().getString(R.string.BBS_collection));
                info.setShorcutShortLabel(getContext().getString(R.string.BBS_collection));
                info.setShorcutLongLabel(getContext().getString(R.string.BBS_collection));
                info.setShorcutDisablemessage(getContext().getString(R.string.BBS_collection));
                break;
            case 3:
                intent.setClassName("com.draberen.bbs", "com.draberen.bbs.activity.MainActivity_");
                info.setTitle(getContext().getString(R.string.BBS_search));
                info.setResId(R.drawable.forcetouch_bbs_search);
                info.setShortcutId(getContext().getString(R.string.BBS_search));
                info.setShorcutShortLabel(getContext().getString(R.string.BBS_search));
                info.setShorcutLongLabel(getContext().getString(R.string.BBS_search));
                info.setShorcutDisablemessage(getContext().getString(R.string.BBS_search));
                break;
            case 4:
                intent.setClassName("com.draberen.bbs", "com.draberen.bbs.activity.MainActivity_");
                // Only the type-4 entry carries this extra. It is what separates the login
                // shortcut from the search shortcut, which opens the same MainActivity_ class.
                intent.putExtra("extra_force_touch_go_to_login", true);
                info.setTitle(getContext().getString(R.string.BBS_landing));
                info.setResId(R.drawable.forcetouch_bbs_landing);
                info.setShortcutId(getContext().getString(R.string.BBS_landing));
                info.setShorcutShortLabel(getContext().getString(R.string.BBS_landing));
                info.setShorcutLongLabel(getContext().getString(R.string.BBS_landing));
                info.setShorcutDisablemessage(getContext().getString(R.string.BBS_landing));
                break;
        }
        // This extra is added to every intent after the switch, so all five types carry the same
        // value.
        intent.putExtra("anim_resource_id", new int[] {0, 1});
        info.setIntent(intent);
        return info;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {

        // The same fixed MIME string is returned for every uri.
        return "vnd.android.cursor.item/vnd.com.smartisan.bbs.forcetouch";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        StringBuilder callInfo = new StringBuilder();
        // getCallingPackage needs API 19 (KITKAT), so older devices log an empty package name.
        callInfo.append("call package ")
                .append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getCallingPackage() : "")
                .append(", method ").append(method);
        BbsLog.debugWithTag("ForceTouchProvider",callInfo.toString());
        // Any other method name, including null, yields a null bundle, and the login check is
        // skipped.
        if (method == null || !"query_app_shortcuts".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        ArrayList<ShortcutIconInfo> al = new ArrayList();
        boolean islogin = AccountCache.getInstance().isLoggedIn();
        BbsLog.debugWithTag("ForceTouchProvider","islogin "+islogin);
        // When the user is logged out, the bundle holds a one-item list with the login shortcut.
        // When logged in, no "shortcut_list" key is written at all.
        if (!islogin) {
            al.add(buildShortcutInfo(4));
            BbsLog.debugWithTag("ForceTouchProvider","shortcut_list: "+al);
            result.putParcelableArrayList("shortcut_list", al);
        }
        // The login flag is written in both cases, so callers can always read it.
        result.putBoolean("islogin", islogin);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
