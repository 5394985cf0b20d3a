/*
 * Dialog button listener that reports event A210043 through TrackerAgent with First_Start_Tip set
 * to 1, then finishes the activity.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import com.draberen.bbs.utils.TrackerAgent;

class FirstStartConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    FirstStartConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The map is sized for its single entry, and the report is made before finish is called on
        // the activity.
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("First_Start_Tip", 1);
        TrackerAgent.getInstance().reportEvent("A210043", params);
        activity.finish();
    }
}
