/*
 * Starts an OAuth request against the account-center app. The constructor reads the app id from
 * the manifest meta-data, and authorize then launches the account activity with that id, the
 * caller's state and scope, a response_type chosen by package, and a sign built from the package
 * name and its signing-certificate MD5. The answer returns to the activity's onActivityResult
 * under requestCode. isOauthAvailable and isLoggedIn query the account-center content provider and
 * give false when the app is absent, the call throws, or it returns nothing.
 */
package app.oauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SmartisanOAuth {
    /**
     * Callers whose package is in this list get response_type 1; every other package gets 0.
     */
    private static final ArrayList<String> SUPPORTED_PACKAGES = new ArrayList<String>(
            Arrays.asList("com.draberen.reader", "com.draberen.smarthome", "com.draberen.smartisanstore",
                    "com.mitara.appstore", "com.mitara.gamestore", "com.draberen.bbs"));

    /**
     * Stays null when the meta-data entry is missing or cannot be read, which makes authorize
     * return -1.
     */
    private String appId;

    public SmartisanOAuth(Context context) {
        loadAppId(context);
    }

    /* 检查账号中心是否已登录 */
    public static boolean isLoggedIn(Context context) {
        boolean isLoggedIn = false;
        Uri uri = Uri.parse("content://com.mitara.cloudsync.accountcenter");
        try {
            Bundle data = context.getContentResolver()
                    .call(uri, "request_account_islogin", null, null);
            if (data != null) {
                isLoggedIn = data.getBoolean("result", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isLoggedIn;
    }

    /* 返回签名 */
    private static byte[] getSignature(Context context) {
        // Scans every installed package for this app's own name and takes only the first
        // signature; null comes back if no entry matches.
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return packageInfo.signatures[0].toByteArray();
            }
        }
        return null;
    }

    private static String getSignatureMd5(Context context) {
        byte[] signature = getSignature(context);
        if (signature == null) {
            return null;
        }

        return HashUtil.md5Hex(signature);
    }

    private void loadAppId(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; the resulting exception is
            // caught below and appId keeps its previous value.
            Object id = ai.metaData.get("SMARTISAN_APPID");
            // String.valueOf accepts whatever type the manifest value was parsed as, so a numeric
            // id becomes its decimal text.
            appId = id != null ? String.valueOf(id) : null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean supportsOauth(Context context) {
        boolean supportsOauth = false;
        Uri uri = Uri.parse("content://com.mitara.cloudsync.accountcenter");
        try {
            Bundle result = context.getContentResolver().call(uri, "request_support_oauth", null,
                    null);
            if (result != null) {
                // Only the int 1 counts as support; a missing key reads as 0.
                supportsOauth = result.getInt("result", 0) == 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return supportsOauth;
    }

    /* 返回随机字符串,最短16位,最长27位 */
    public static String getRandomString() {
        // For example, Math.random() returning 0.5 gives 6 after truncation, so the string is 22
        // characters long.
        int sessionLength = (int) (Math.random() * 12) + 16;
        Random random = new SecureRandom();
        String session = "";

        for (int index = 0; index < sessionLength; ++index) {
            boolean isNumber = random.nextBoolean();
            if (isNumber) {
                // Adding 0 to 25 to 65 yields 'A' to 'Z', e.g. 2 gives 'C'; the other branch
                // appends a digit 0 to 9, and each branch is taken with equal chance per
                // character.
                char ascii = (char) (random.nextInt(26) + 65);
                session += ascii;
            } else {
                int number = random.nextInt(10);
                session += String.valueOf(number);
            }

        }
        return session;
    }

    public int authorize(Activity activity, String state, int requestCode, String scope) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setComponent(new ComponentName("com.mitara.cloudsync",
                "com.mitara.accounts.AccountsActivity"));
        intent.putExtra("smartisan_origin_app_tag", "to_oauth");
        // The intent is partly filled before this check, but returning -1 here launches nothing.
        if (TextUtils.isEmpty(appId)) {
            return -1;
        }
        intent.putExtra("appid", appId);
        intent.putExtra("state", state);
        intent.putExtra("response_type", SUPPORTED_PACKAGES.contains(activity.getPackageName()) ? 1
                : 0);
        if (!TextUtils.isEmpty(scope)) {
            intent.putExtra("scope", scope);
        }
        intent.putExtra(
                "sign",
                HashUtil.sha256Hex(activity.getPackageName() + getSignatureMd5(activity)));
        // If the account activity is not installed this throws ActivityNotFoundException, which is
        // not caught here.
        activity.startActivityForResult(intent, requestCode);
        return 0;
    }

    public static boolean isOauthAvailable(Context context) {
        boolean available = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.mitara.cloudsync")) {
                // The provider is queried only when com.mitara.cloudsync is installed;
                // otherwise the answer is false.
                available = supportsOauth(context);
                break;
            }
        }
        return available;
    }
}
