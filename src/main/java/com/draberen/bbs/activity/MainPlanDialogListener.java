/*
 * Click listener for a dialog whose checkbox holds the user's plan choice. If the dialog is still
 * showing, it dismisses it, saves the choice, resets the first-enter flag and uploads the choice
 * as 1 or 0. Opting in also initializes the tracker and reports settings.
 */
package com.draberen.bbs.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

class MainPlanDialogListener
    implements View.OnClickListener
{

    MainPlanDialogListener(MainActivity activity, AlertDialog alertdialog, CheckBox checkbox)
    {
        this.activity = activity;
        dialog = alertdialog;
        checkBox = checkbox;
    }

    @Override
    public void onClick(View view)
    {
        // The showing check means a click after dismissal saves and uploads nothing.
        if(dialog.isShowing())
        {
            dialog.dismiss();
            int choice = checkBox.isChecked() ? 1 : 0;
            UserUtils.setUserPlan(choice != 0);
            UserUtils.resetFirstEnter();
            activity.uploadUserPlanChoice(choice);
            if(choice != 0)
            {
                BBSApplication.initTracker(activity.getApplication());
                TrackerAgent.getInstance().reportSettingsIfChanged(activity.getApplication());
            }
        }
    }

    final AlertDialog dialog;
    final CheckBox checkBox;
    final MainActivity activity;
}
