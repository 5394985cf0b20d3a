package com.draberen.bbs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import app.helper.LoginUtils;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.OtherUserCenterActivity_;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import smartisan.widget.TitleBar;

public class CommonUtils {

    public static boolean isNetworkAvailable(Context context) {
        return CommonHelper.isNetworkAvailable(context);
    }

    public static int dpToPx(Context context, float dp) {
        return CommonHelper.dpToPx(context, dp);
    }

    public static float dipToFloatPx(Context context, int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The view stays unclickable for delay ms; a view that is already unclickable is left alone.
     */
    public static void disableClickTemporarily(View view, int delay) {
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(new ClickableResetTask(view), delay);
        }
    }

    /**
     * Without a login a dialog shows messageId and offers to log in; the caller stops there.
     */
    public static boolean checkLoginOrRedirect(Context context, int messageId) {
        if (AccountCache.getInstance().isLoggedIn()) {
            return true;
        }
        MessageUtils.showAlertDialog(context, R.string.tip, messageId, R.string.login,
                R.string.cancel, new LoginDialogListener(context), null, null);
        return false;
    }

    /**
     * A non-empty check-post result is the server's reason why this user may not post; it is
     * shown as a toast.
     */
    public static boolean checkCanPost() {
        if (UserUtils.getUserCanPostOrReply()) {
            return true;
        }
        MessageUtils.showToast(UserUtils.getUserCheckPostResult());
        return false;
    }

    /**
     * The first type, if any, is the LoginUtils login type; without one the type is 0, chosen by
     * the device.
     */
    public static void loginAccount(Context context, int... types) {
        LoginUtils.startLogin(context, null, types.length > 0 ? types[0] : 0);
    }

    public static void openUserCenter(long uid) {
        Context context = BBSApplication.getBbsContext();
        Intent intent = new Intent(context, OtherUserCenterActivity_.class);
        intent.putExtra("uid", uid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityTransition.startWithSlide(context, intent);
    }

    public static void openLink(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            MessageUtils.showResToast(R.string.missing_app);
        }
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * True when every permission was granted. A denial that came without a rationale both before
     * and after the request ("don't ask again") offers the app settings instead.
     */
    public static boolean handlePermissionResult(Activity activity, int requestCode, String[] permissions,
                                                 int[] grantResults, boolean showRationale) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (!showRationale && permissions.length > 0
                        && !activity.shouldShowRequestPermissionRationale(permissions[0])) {
                    MessageUtils.showAlertDialog(activity, R.string.tip, R.string.permission_storage_tip,
                            R.string.permission_go_to_settings, R.string.permission_cancel,
                            new PermissionAcceptListener(), new PermissionDeclineListener(), null);
                }
                return false;
            }
        }
        return grantResults.length > 0;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Asks the content resolver first; file URIs, which it does not know, go by their extension.
     */
    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return type;
    }

    /**
     * A folder counts with everything inside it, e.g. 1536 bytes give "1.50KB".
     */
    public static String formatFileSize(File file) {
        double size = getFileSize(file);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public static boolean isAssetExists(Context context, String path) {
        try {
            context.getAssets().open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the major number of the system version, e.g. "14.0.1" gives 14.
     */
    public static boolean isSmartisanVersion14Plus() {
        String version = CommonHelper.getSystemProperty("ro.smartisan.version", "");
        int end = version.indexOf('.');
        String major = end < 0 ? version : version.substring(0, end);
        return isInteger(major) && Integer.parseInt(major) >= 14;
    }

    /**
     * True when the text, drawn in one line at the default text size, is wider than the screen.
     */
    public static boolean isTextTooWide(Context context, String text) {
        return new TextView(context).getPaint().measureText(text) > getScreenWidth(context);
    }

    public static boolean isValidEmail(String email) {
        return CommonHelper.isEmail(email);
    }

    public static boolean isValidPhone(String phone) {
        return CommonHelper.isPhoneNumber(phone);
    }

    public static boolean isValidUsername(String username) {
        return !TextUtils.isEmpty(username.trim());
    }

    public static void setMaxTextSizeCompat(TextView textView, float maxSizePx) {
        if (textView.getTextSize() > maxSizePx) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSizePx);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The app's title bar, as the report pages set theirs: the title-bar background, grey while the
     * mourning style is on (MainActivity applies it again when the switch changes), and white text.
     */
    public static void setupTitleBar(TitleBar titleBar, String title) {
        titleBar.setCenterText(title);
        titleBar.setBackgroundResource(AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())
                ? R.drawable.titlebar_bg_grey : R.drawable.titlebar_bg);
        titleBar.setCenterTextColor(Color.WHITE);
    }

    /**
     * The URLs come joined by commas; an empty string gives no URL.
     */
    public static String[] splitImageUrls(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return new String[0];
        }
        return urls.split(",");
    }

    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * Every match of keyword, ignoring case, gets a clickable span that callback draws and handles.
     */
    public static void highlightText(Context context, SpannableStringBuilder text, String keyword,
                                     CallbackClickableSpan.SpanCallback callback) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String lowerText = text.toString().toLowerCase(Locale.getDefault());
        String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            text.setSpan(new CallbackClickableSpan(callback), start, start + lowerKeyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKeyword, start + lowerKeyword.length());
        }
    }

    /**
     * The length characters from start become a link to the privacy policy.
     */
    public static SpannableString makeLinkSpan(Context context, String text, int start, int length) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new SignDescriptionSpan(context), start, start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns a copy of text without its URL spans; text itself is not changed.
     */
    public static CharSequence removeUrlSpans(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            builder.removeSpan(span);
        }
        return builder;
    }

    /**
     * Each URL span becomes a clickable span in the settings link style that opens the same URL.
     */
    public static CharSequence convertUrlSpans(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new CallbackClickableSpan(new UrlSpanStyler(context, span)), start, end, flags);
        }
        return builder;
    }
}
