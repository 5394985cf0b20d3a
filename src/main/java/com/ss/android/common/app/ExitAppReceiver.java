/*
 * Finishes the activity it was built for when the local exit action arrives. The isFinishing check
 * skips an activity that is already closing.
 */
package com.ss.android.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitAppReceiver extends BroadcastReceiver {
    final AbsActivity activity;
    ExitAppReceiver(AbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }

    }
}
