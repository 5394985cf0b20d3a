package com.draberen.feedbackhelper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.draberen.feedbackhelper.ResourceIds;

/**
 * Asks the user to agree before a report is sent, then runs the sending work off the UI thread
 * with a progress dialog up until onSubmitDone.
 */
public class FeedbackHelper {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * onAgree runs on a new thread after the positive button; onCancel, when not null, runs on the
     * UI thread after the negative button.
     */
    public void showPrivacyDialog(final Runnable onAgree, final Runnable onCancel, int titleRes) {
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(ResourceIds.problem_description_dialog_info)
                .setPositiveButton(ResourceIds.problem_description_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog = ProgressDialog.show(activity, null, null, true, false);
                        new Thread(onAgree).start();
                    }
                })
                .setNegativeButton(ResourceIds.problem_description_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                })
                .show();
    }

    /**
     * Closes the progress dialog; call it on the UI thread.
     */
    public void onSubmitDone() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
