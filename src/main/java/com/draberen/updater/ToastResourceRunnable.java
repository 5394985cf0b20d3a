/*
 * A Runnable that shows a short toast of the given string resource, built on the application
 * context of the context passed in.
 */
package com.draberen.updater;

import android.content.Context;
import android.widget.Toast;

final class ToastResourceRunnable implements Runnable {

	final Context context;
	final int resId;

	ToastResourceRunnable(Context context, int resId) {
		super();
		this.context = context;
		this.resId = resId;
	}

	public void run() {
		// Each run makes a new toast instead of reusing the cached ones in ToastUtils.
		Toast.makeText(this.context.getApplicationContext(), this.resId, Toast.LENGTH_SHORT)
				.show();
	}
}
