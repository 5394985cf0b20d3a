/*
 * Deferred toast posted to the main thread; it fetches a fresh toast for the stored duration and
 * shows the stored text.
 */
package com.draberen.bbs.utils;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final int what;
    final String text;
    ToastRunnable(int w, String t) {
        what = w;
        text = t;
    }
    @Override
    public void run() {
        Toast t;
        t = MessageUtils.getToast(what);
        t.setText(text);
        t.show();
    }
}
