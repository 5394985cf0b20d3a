/*
 * Shows toasts from any thread by reusing one cached short toast and one cached long toast and
 * replacing their text each time. Calls made off the main thread are posted to a handler on the
 * main looper, and calls on the main thread show the toast at once.
 */
package com.draberen.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	private static Toast shortToast;
	private static Toast longToast;
	private static Handler mainHandler;

	static {
		// The handler is bound to the main looper when the class loads, so posted runnables run on
		// the main thread whichever thread loaded the class.
		ToastUtils.mainHandler = new Handler(Looper.getMainLooper());
	}

	public static void showToastResource(Context context, int textId) {
		// Resource-based toasts are always shown with LENGTH_SHORT.
		ToastUtils.showToast(context, context.getString(textId));
	}

	/**
	 * LENGTH_SHORT gives the cached short toast; any other value gives the long one. The first
	 * context passed creates each toast and is kept for later calls.
	 */
	static Toast getToast(Context context, int duration) {
		Toast toast;
		if (duration == Toast.LENGTH_SHORT) {
			if (ToastUtils.shortToast == null) {
				ToastUtils.shortToast = Toast.makeText(context, "",
						Toast.LENGTH_SHORT);
			}
			toast = ToastUtils.shortToast;
		} else {
			if (ToastUtils.longToast == null) {
				ToastUtils.longToast = Toast.makeText(context, "",
						Toast.LENGTH_LONG);
			}
			toast = ToastUtils.longToast;
		}
		return toast;
	}

	public static void showToast(Context context, String text) {
		ToastUtils.showToastWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(Context context, String text,
			int duration) {
		// Comparing loopers sends any caller not on the main thread through the handler, including
		// threads with no looper, so this method only touches the shared toasts on the main
		// thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			ToastUtils.mainHandler.post(new ToastTextRunnable(context,
					duration, text));
		} else {
			Toast toast;
			toast = ToastUtils.getToast(context, duration);
			// The cached toast gets its text replaced instead of a new toast being created.
			toast.setText(text);
			toast.show();
		}
	}
}
