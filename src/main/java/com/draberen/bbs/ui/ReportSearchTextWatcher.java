/*
 * Re-evaluates the report screen state on every edit of the watched text.
 */
package com.draberen.bbs.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ReportSearchTextWatcher implements TextWatcher {
    final ReportFragment3 fragment;

    ReportSearchTextWatcher(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for every keystroke or paste, so the view state follows the text as it is typed.
        this.fragment.updateViewState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
