/*
 * Keeps the submit button enabled only while the description editor holds non-whitespace text,
 * re-checking after every change. It reads the editor's current text from the fragment instead of
 * the callback arguments.
 */
package com.draberen.feedbackhelper;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final FeedbackFragment fragment;

    InputTextWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable input = fragment.descriptionEditor.getEditor().getText();
        int tmpCount = input.length();
        // Whitespace alone counts as empty: for "  \n" trim leaves "" and the button is disabled;
        // for " a " trim leaves "a" and it is enabled.
        if (input == null || tmpCount == 0 || input.toString().trim().equals("")) {
            fragment.submitButton.setEnabled(false);
        } else {
            fragment.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
