/*
 * Dialog button handler for logging out. It dismisses the dialog, calls
 * UserUtils.refreshIconsIfExpired, clears the cached account, then posts a StatusHolder(7) event
 * on the default EventBus.
 */
package com.draberen.bbs.utils;

import android.content.DialogInterface;

import app.account2.AccountCache;

import com.draberen.bbs.status.StatusHolder;

import org.greenrobot.eventbus.EventBus;

final class LogoutClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserUtils.refreshIconsIfExpired();
        AccountCache.getInstance().clearAccount();
        EventBus.getDefault().post(new StatusHolder(7));
    }
}
