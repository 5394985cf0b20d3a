/*
 * Starts a login screen or imports an account already held by a system cloud-sync service. The
 * choice depends on the login type, CommonHelper's device check and the status the service
 * reports. The service is reached through content provider calls. getCloudSyncStatus reduces the
 * provider's answer to a code from 1 to 4, and startLoginByStatus maps that code to an import or
 * to one of three activities. A successful import stores the decrypted ticket and profile in
 * AccountCache and queues background work. The boolean results are true only when an account was
 * imported without opening a screen.
 */
package app.helper;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import app.account2.AccountCache;
import app.helper.crypto.CipherHelper;
import app.login.bean.TitleBarStyle;
import app.oauth.SmartisanOAuth;

import com.draberen.account.ui.activity.LoginCloudActivity;
import com.draberen.account.ui.activity.OAuthLoginActivity;
import com.draberen.account.ui.activity.TransformActivity;
import com.draberen.account.ui.service.BackgroundWorkService;

public class LoginUtils {

    /**
     * Type 0 follows the sync status on matching devices, type 1 prefers the OAuth screen on them,
     * and type 2 always opens cloud login. Other devices and unknown types never import, so only
     * type 0 can return true.
     */
    public static boolean startLogin(Context context, TitleBarStyle bean, int type) {
        switch (type) {
            case 0:
                if (CommonHelper.isSmartisanDevice()) {
                    return startLoginByStatus(context, bean);
                } else {
                    startLoginActivity(context, LoginCloudActivity.class, bean);
                    return false;
                }
            case 1:
                if (CommonHelper.isSmartisanDevice()) {
                    startLoginActivity(context, OAuthLoginActivity.class, bean);
                } else {
                    startLoginActivity(context, LoginCloudActivity.class, bean);
                }
                return false;
            case 2:
                startLoginActivity(context, LoginCloudActivity.class, bean);
                return false;
            default:
                Log.i("LoginUtils", "unkown login type:" + type);
                return false;
        }
    }

    public static boolean importCloudAccount(Context context) {
        // The phone-state permission is checked only above API 23; without it the import is
        // refused before the provider is queried.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("LoginUtils", "no access device id permission");
            return false;
        }
        Bundle resultBundle = queryCloudAccountBundle(context);
        if (resultBundle == null) {
            Log.i("LoginUtils", "login error");
            return false;
        }

        String encrypedTicket = resultBundle.getString("cloudsync_ticket");
        if (TextUtils.isEmpty(encrypedTicket)) {
            Log.i("LoginUtils", "ticket is null");
            return false;
        }
        // The ticket arrives encrypted; CipherHelper.decrypt returns null if decryption throws.
        String ticket = CipherHelper.decrypt(encrypedTicket);
        String uid = resultBundle.getString("cloudsync_uid");
        String username = resultBundle.getString("nickname");
        // uid and nickname are required, while the avatar may be absent.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(username)) {
            Log.i("LoginUtils", "param error:" + uid + "," + username);
            return false;
        }
        String avatar = resultBundle.getString("avatar");
        AccountCache.getInstance().setAccountType(3);
        AccountCache.getInstance().updateAccountInfo(username,
                uid, ticket, null, avatar);
        return true;
    }

    private static Bundle queryCloudAccountBundle(Context context) {
        Uri uri = Uri.parse("content://com.mitara.cloudsync.accountcenter");
        ContentResolver resolver = context.getContentResolver();
        Bundle args = new Bundle();
        args.putString("pkg", context.getPackageName());
        // The caller's package name goes in the pkg argument. A null result makes
        // importCloudAccount log a login error and return false.
        return resolver.call(uri, "request_account_ticket", null, args);
    }

    private static boolean startLoginByStatus(Context context, TitleBarStyle bean) {
        if (context == null) {
            return false;
        }
        // Status 2 opens TransformActivity, and 3 tries a silent import, falling back to OAuth
        // login if it fails. Status 4 opens OAuth login. Status 1, or any other code, picks OAuth
        // login only when the OAuth service is available and logged in, and cloud login otherwise.
        int status = getCloudSyncStatus(context);
        switch (status) {
            case 2:
                startLoginActivity(context, TransformActivity.class, bean);
                return false;
            case 3:
                boolean result = importCloudAccount(context);
                if (result) {
                    // Background work is queued only after a successful import, which is also the
                    // only case returning true.
                    BackgroundWorkService.enqueueRequest(9, null);
                } else {
                    startLoginActivity(context, OAuthLoginActivity.class, bean);
                }
                return result;
            case 4:
                startLoginActivity(context, OAuthLoginActivity.class, bean);
                return false;
            default:
                if (SmartisanOAuth.isOauthAvailable(context)
                        && SmartisanOAuth.isLoggedIn(context)) {
                    startLoginActivity(context, OAuthLoginActivity.class, bean);
                    return false;
                } else {
                    startLoginActivity(context, LoginCloudActivity.class, bean);
                    return false;
                }
        }
    }

    private static void startLoginActivity(Context context, Class<?> clazz, TitleBarStyle bean) {
        Intent intent = new Intent(context, clazz);
        if (bean != null) {
            intent.putExtra("title_bean", bean);
        }
        // The context may not be an Activity, and starting an activity from any other context
        // requires FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityTransition.startWithPopUp(context, intent);
    }

    /**
     * Returns 1 when the provider is missing (call throws IllegalArgumentException), returns null,
     * or has sync login disabled. Returns 2 when sync is enabled but result is false, 4 when
     * login_state is 1, and 3 otherwise. A missing result counts as true and a missing login_state
     * as 3, so an enabled bundle with no other keys gives 3.
     */
    public static int getCloudSyncStatus(Context context) {
        try {
            Uri uri = Uri.parse("content://com.mitara.cloudsync.accountcenter");
            Bundle bundle = context.getContentResolver().call(uri, "request_enable_sync_login", null, null);
            if (bundle != null) {
                if (bundle.getBoolean("enable_sync_login")) {
                    if (!bundle.getBoolean("result", true)) {
                        Log.d("LoginUtils", "status:2");
                        return 2;
                    } else if (bundle.getInt("login_state", 3) == 1) {
                        Log.d("LoginUtils", "status:4");
                        return 4;
                    } else {
                        return 3;
                    }
                } else {
                    Log.d("LoginUtils", "status:1");
                    return 1;
                }
            } else {
                Log.d("LoginUtils", "status:1");
                return 1;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d("LoginUtils", "status:1");
            return 1;
        }
    }

    /**
     * These two are thin wrappers that hand work to BackgroundWorkService without waiting for it.
     */
    public static void startBackgroundSync() {
        BackgroundWorkService.enqueueRequest(1, null);
    }

    public static void runBackgroundTask(String action) {
        BackgroundWorkService.enqueueTicket(action);
    }
}
