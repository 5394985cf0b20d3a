package com.draberen.feedbackhelper.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialogs of the feedback screen.
 */
public class DialogHelper {

    /**
     * A message dialog with a negative and a positive button.
     */
    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
