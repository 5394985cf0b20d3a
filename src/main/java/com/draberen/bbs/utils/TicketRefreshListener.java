/*
 * Dialog button handler that starts activation with the cached ticket and token, then sets
 * UserUtils.oauthStatus to 3.
 */
package com.draberen.bbs.utils;

import android.content.DialogInterface;

import app.account2.AccountCache;

final class TicketRefreshListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        UserUtils.startActivation(AccountCache.getInstance().getTicket(), AccountCache.getInstance().getToken());
        UserUtils.oauthStatus = 3;
    }
}
