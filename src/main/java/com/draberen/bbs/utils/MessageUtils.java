/*
 * Shows toasts and alert dialogs from any thread. Calls made off the main thread are posted to a
 * main-looper Handler through ToastRunnable and ShowDialogRunnable. One short and one long Toast
 * are kept in static fields, and the static dialog field tracks one alert dialog at a time.
 */
package com.draberen.bbs.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.draberen.bbs.BBSApplication;

public class MessageUtils {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showResToast(int resourceId) {
        String text = BBSApplication.getBbsContext().getString(resourceId);
        showToast(text);
    }

    private static Toast longToast;
    private static Toast shortToast;

    /**
     * Any duration other than LENGTH_SHORT is treated as long. The previous toast of the same kind
     * is cancelled before a new one replaces it, so rapid calls show only the latest text instead
     * of queuing.
     */
    static Toast getToast(int duration) {
        Toast toast;
        if (Toast.LENGTH_SHORT == duration) {
            if (shortToast != null) {
                shortToast.cancel();
            }
            shortToast = Toast.makeText(BBSApplication.getBbsContext(),
                    "", Toast.LENGTH_SHORT);
            toast = shortToast;
        } else {
            if (longToast != null) {
                longToast.cancel();
            }
            longToast = Toast.makeText(BBSApplication.getBbsContext(),
                    "", Toast.LENGTH_LONG);
            toast = longToast;
        }
        return toast;
    }

    public static void showToast(String text) {
        showToastFor(text, Toast.LENGTH_SHORT);
    }

    public static void showResToastFor(int resourceId, int duration) {
        String text = BBSApplication.getBbsContext().getString(resourceId);
        showToastFor(text, duration);
    }

    /**
     * 显示吐司，可设置显示时间
     *
     * @param text
     * @param duration   Toast.LENGTH_SHORT;  Toast.LENGTH_LONG ;
     */
    public static void showToastFor(String text, int duration) {
        // Toasts are created and shown here only on the main looper. From any other thread the
        // work goes to ToastRunnable, which calls getToast on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ToastRunnable(duration, text));
        } else {
            Toast toast = getToast(duration);
            toast.setText(text);
            toast.show();
        }
    }

    private static AlertDialog.Builder dialogBuilder;


    static AlertDialog dialog;

    public static AlertDialog showAlertDialog(Context context,
                                              int titleId, int messageId, int positiveNameId, int negNameId,
                                              DialogInterface.OnClickListener posListener,
                                              DialogInterface.OnClickListener negListener,
                                              DialogInterface.OnDismissListener dismissListener) {
        // While a dialog from an earlier call is still showing, that dialog is returned and all
        // the new arguments are ignored.
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(titleId);
        dialogBuilder.setMessage(messageId);
        dialogBuilder.setPositiveButton(positiveNameId, posListener);
        // With no negative listener, the negative button gets DismissListener, so the button still
        // closes the dialog.
        if (null != negListener) {
            dialogBuilder.setNegativeButton(negNameId, negListener);
        } else {
            dialogBuilder.setNegativeButton(negNameId, new DismissListener());
        }
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        if (null != dismissListener) {
            dialog.setOnDismissListener(dismissListener);
        }
        // ShowDialogRunnable shows whatever the static dialog field holds at the moment it runs on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ShowDialogRunnable());
        } else {
            dialog.show();
        }

        return dialog;
    }
}
