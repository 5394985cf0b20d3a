/*
 * Static helpers for the login flow. They check email, phone and password input, detect the device
 * by manufacturer string or a marker class, and read hidden system properties through reflection.
 * They also check the network and permission results, convert units and open the app's settings
 * screen. The methods share no state; the only fields are two precompiled phone patterns.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.AccountSdk;

public class CommonHelper {

    /**
     * Fallback phone format: an optional plus, a run of digits, dots or hyphens, exactly one
     * whitespace, then digits. So "+1 5551234" matches but "5551234" does not.
     */
    private static final Pattern loosePhonePattern = Pattern
            .compile("[\\+]?[0-9.-]+\\s\\d+");
    /**
     * An optional +86 or 86, one optional whitespace, then 11 digits starting with 1 and a nonzero
     * second digit. For example, "+86 13812345678" matches.
     */
    private static final Pattern chinaPhonePattern = Pattern
            .compile("^([\\+]?86)?\\s?(1[1-9])\\d{9}$");

    public static boolean isEmail(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        // From API 8 the platform's EMAIL_ADDRESS pattern is used, and below that an inline one;
        // either way the whole trimmed input must match.
        Pattern p = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? Patterns.EMAIL_ADDRESS : Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        Matcher m = p.matcher(input.trim());
        return m.matches();
    }

    /**
     * 手机号验证
     *
     * @return 验证通过返回true
     */
    public static boolean isPhoneNumber(String input) {

        if (TextUtils.isEmpty(input)) {
            return false;
        }
        // The stricter mainland pattern is tried first, and the loose one only if it fails; a
        // match on either returns true.
        Matcher m = chinaPhonePattern.matcher(input.trim());
        if (m.matches()) {
            return true;
        }
        m = loosePhonePattern.matcher(input.trim());
        return m.matches();
    }

    /**
     * 密码长度需在6到16位之间
     */
    public static boolean isValidPasswordLength(String password) {
        // Bounds are inclusive, so 6 and 16 characters both pass; a null password throws
        // NullPointerException.
        return password.length() >= 6 && password.length() <= 16;
    }

    public static boolean isSmartisanDevice() {
        // Build.MANUFACTURER is matched exactly and case-sensitively against four fixed strings.
        // The marker class is probed only when none of them matches.
        boolean isMatchPKG = "smartisan".equals(Build.MANUFACTURER)
                || "stone".equals(Build.MANUFACTURER)
                || "Rock".equals(Build.MANUFACTURER)
                || "deltainno".equals(Build.MANUFACTURER);
        boolean isHasClass = false;
        if (!isMatchPKG) {
            try {
                // Loading the class by name only tests whether it exists here; its absence is the
                // normal case and lands in the catch.
                Class.forName("mitara.util.config.Features");
                isHasClass = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return isMatchPKG || isHasClass;
    }

    /**
     * 短时间内禁止view的点击事件
     *
     * @param view  被禁止点击的view
     * @param delay 多少毫秒内禁止点击
     */
    public static void disableClickTemporarily(View view, int delay) {
        // Only a clickable view is switched off, so a call made while the view is already disabled
        // schedules no extra task.
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(new ViewClickableTask(view), delay);
        }
    }

    /**
     * 读取SystemProperty
     * android.os.SystemProperties有hide标示，无法直接引用，必须通过反射获取
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // The static get(String, String) is invoked with a null receiver. Any reflection
            // failure, or a non-String result, leaves value at defaultValue.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class, String.class);
            Object objectValue = get.invoke(null, key, defaultValue);
            if (objectValue != null && objectValue instanceof String) {
                value = String.valueOf(objectValue);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isAvailable()) {
            return false;
        } else if (networkinfo.getTypeName().equals("mobile")
                && networkinfo.getSubtypeName().equals("UNKNOWN")) {
            return false;
        } else {
            return ((NetworkInfo.State.CONNECTED.compareTo(networkinfo.getState()) == 0) || networkinfo.isConnected());
        }
    }

    /**
     * Dp to px.
     *
     * @param context The context
     * @param dp      The dp
     * @return The px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = tm.getLine1Number();
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // 去掉区号[+86]
        if (phoneNumber.startsWith("+86")) {
            // Only a literal +86 prefix is removed, so "+8613812345678" becomes "13812345678"; a
            // bare 86 prefix stays.
            phoneNumber = phoneNumber.substring(3);
        }
        return phoneNumber;
    }

    /**
     * @return 是否有该权限，true:允许,false:拒绝
     */
    public static boolean isPermissionGranted(String permission, String[] permissions, int[] grantResults) {
        // Both arrays must be non-empty and the same length, because each result pairs with the
        // permission at the same index.
        if (permission == null || permissions == null || permissions.length == 0 || grantResults == null || permissions.length != grantResults.length) {
            Log.i("CommonHelper", "params error,permission:" + permission + " | " + permissions);
            return false;
        }

        int index = -1;
        // The first match wins. For example, permissions {A, B} with results {GRANTED, DENIED},
        // asked for B, finds index 1 and returns false.
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.equals(permissions[i], permission)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            Log.i("CommonHelper", "index\u3000invalid.");
            return false;
        }
        return grantResults[index] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * permissions holds the permission name at index 0 and a toast message at index 1, so it needs
     * at least two elements. Below API 23 it returns false without showing anything.
     */
    public static boolean handlePermissionResult(Activity activity, String[] permissions, boolean phrase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.i("CommonHelper", "permission,sdk:" + Build.VERSION.SDK_INT);
            return false;
        }

        boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permissions[0]);
        // Returns false only when no rationale would be shown and phrase is also false. A true
        // phrase or a pending rationale falls through and returns true.
        if (!shouldShowRequestPermissionRationale && shouldShowRequestPermissionRationale == phrase) {
            return false; // 不再提示
        }

        if (!TextUtils.isEmpty(permissions[1])) {
            ToastUtil.showToast(permissions[1]);
        } else {
            Log.i("CommonHelper", "permission denied,message:" + permissions[1]);
        }
        return true;
    }

    public static void openAppSettings() {
        try {
            Intent i = new Intent();
            // The application context is not an Activity, so the settings screen needs a new task.
            // Any failure, such as no matching activity, is printed and swallowed.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts("package", AccountSdk.getApplication().getPackageName(), null));
            AccountSdk.getApplication().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
