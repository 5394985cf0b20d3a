/*
 * Posted by ImagePickClickListener after opening the picker; re-enables the parent of the clicked
 * view, which the click disabled.
 */
package com.draberen.bbs.adapter;

import android.view.View;

class ReEnableRunnable implements Runnable {
    final ImagePickClickListener owner;
    final View view;

    ReEnableRunnable(final ImagePickClickListener owner, final View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ((View) this.view.getParent()).setEnabled(true);
    }
}
