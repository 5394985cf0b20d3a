/*
 * A Runnable that sets the given text on the cached toast from ToastUtils.getToast for the chosen
 * duration and shows it; ToastUtils posts it to the main handler for callers not on the main
 * thread.
 */
package com.draberen.updater;

import android.content.Context;
import android.widget.Toast;

final class ToastTextRunnable implements Runnable {

	final Context context;
	final int duration;
	final String text;

	ToastTextRunnable(Context context, int duration, String text) {
		super();
		this.context = context;
		this.duration = duration;
		this.text = text;
	}

	public void run() {
		Toast toast = ToastUtils.getToast(this.context, this.duration);
		toast.setText(this.text);
		toast.show();
	}
}
