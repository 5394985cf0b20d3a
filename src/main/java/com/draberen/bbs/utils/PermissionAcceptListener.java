/*
 * Accept button of the permission tip dialog: reports event A210047 with permission_tips 1,
 * dismisses the dialog, then opens the app's system settings screen.
 */
package com.draberen.bbs.utils;

import android.content.DialogInterface;

import app.helper.CommonHelper;

import java.util.HashMap;

final class PermissionAcceptListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("permission_tips", 1);
        TrackerAgent.getInstance().reportEvent("A210047", params);

        dialog.dismiss();
        CommonHelper.openAppSettings();
    }
}
