/*
 * Dialog button listener that dismisses the dialog first and then starts the account login flow
 * with the context captured at construction.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener
{
    final Context context;

    LoginDialogListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        CommonUtils.loginAccount(context);
    }
}
