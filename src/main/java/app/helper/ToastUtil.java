/*
 * Shows short toasts from any thread, moving to the main thread when needed and replacing any
 * toast still on screen.
 */
package app.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.account.AccountSdk;

public class ToastUtil {

    /**
     * Bound to the main looper, so a posted ToastRunnable runs on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(final String message) {
        if (AccountSdk.isToastEnable() && AccountSdk.getApplication() != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {  //如果不是主线程，切掉主线程
                handler.post(new ToastRunnable(message));
            } else
                showToastNow(message);
        }
    }

    /**
     * Reached only on the main thread. Cancelling the previous toast first stops rapid messages
     * from queuing behind each other.
     */
    static void showToastNow(String message) {
        if (toast != null)
            toast.cancel();


        toast = Toast.makeText(AccountSdk.getApplication(), message, Toast.LENGTH_SHORT);
        toast.show();

    }

    public static void showToastRes(int resId) {
        if (AccountSdk.isToastEnable() && AccountSdk.getApplication() != null) {
            String message = AccountSdk.getApplication().getString(resId);
            showToast(message);
        }
    }

}
