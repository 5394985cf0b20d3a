/*
 * Runnable that toggles the soft keyboard through the activity's InputMethodManager. The fragment
 * must be attached when it runs, because getActivity returns null otherwise and the next call
 * would throw.
 */
package com.draberen.feedbackhelper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final FeedbackFragment fragment;

    ShowKeyboardRunnable(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getActivity();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Because this toggles, a keyboard that is already showing would be hidden instead of
        // shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
