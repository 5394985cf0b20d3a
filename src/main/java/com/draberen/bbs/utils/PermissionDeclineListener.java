/*
 * Decline counterpart of the permission tip dialog: it reports the same A210047 event with
 * permission_tips 0, so the two choices can be told apart, and only dismisses.
 */
package com.draberen.bbs.utils;

import android.content.DialogInterface;

import java.util.HashMap;

final class PermissionDeclineListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("permission_tips", 0);
        TrackerAgent.getInstance().reportEvent("A210047", params);

        dialog.dismiss();
    }
}
