/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package com.draberen.bbs.utils;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
