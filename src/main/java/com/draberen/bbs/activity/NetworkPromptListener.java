/*
 * Dialog button listener that reports event A210043 with First_Start_Tip 0 and clears the
 * network-prompt-first setting through UserUtils. It then tells the activity its permissions are
 * ready.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

class NetworkPromptListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    NetworkPromptListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("First_Start_Tip", 0);
        TrackerAgent.getInstance().reportEvent("A210043", params);
        // The setting is cleared before onPermissionsReady runs, so anything that call reads
        // already sees false.
        UserUtils.setNetworkPromotFirst(false);
        activity.onPermissionsReady();
    }
}
