/*
 * When UserUtils.getUserPlan() is true, reports the share target picked from the share dialog as
 * an analytics event; otherwise nothing is sent.
 */
package com.draberen.bbs.ui;

import android.content.ComponentName;

import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

import java.util.HashMap;

import bbs.sharehelper.ShareDialog;

class ShareComponentListener implements ShareDialog.ShareCallback {
    final UserCenterFragment fragment;

    ShareComponentListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // bbs.sharehelper.ShareDialog.ShareCallback
    public void onComponentSelected(ComponentName name) {
        if (UserUtils.getUserPlan()) {
            // The classified component is sent as the only entry in the map, under "target", so a
            // capacity of 1 is enough.
            int target = TrackerAgent.classifyComponent(name);
            HashMap<String, Object> args = new HashMap<>(1);
            args.put("target", target);
            TrackerAgent.getInstance().reportEvent("A210009", args);
        }
    }
}
