/*
 * TextWatcher that forwards the text to updateOkEnabled during each change; the before and after
 * hooks do nothing.
 */
package com.draberen.bbs.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-validates the username on every edit, enabling or disabling OK.
 */
class EditorTextWatcher implements TextWatcher {

    final BBSActivationActivity activity;

    EditorTextWatcher(BBSActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, not only the edited part.
        activity.updateOkEnabled(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
