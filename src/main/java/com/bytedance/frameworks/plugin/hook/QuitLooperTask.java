/*
 * Posted by ServiceHookHandler.releaseServiceBinder on a thread that had no looper: releases the
 * stub/target activity pair, then quits that looper so the blocking Looper.loop call returns.
 */
package com.bytedance.frameworks.plugin.hook;

import android.os.Looper;

import com.bytedance.frameworks.plugin.am.ServiceManagerHelper;

class QuitLooperTask implements Runnable {
    final ServiceHookHandler.PendingActivity pending;
    final ServiceHookHandler host;

    QuitLooperTask(ServiceHookHandler handler, ServiceHookHandler.PendingActivity pendingActivity) {
        host = handler;
        pending = pendingActivity;
    }

    @Override
    public void run() {
        ServiceManagerHelper.releaseStubActivity(pending.stubInfo, pending.targetInfo);
        // Stop the temporary looper prepared by the caller.
        Looper.myLooper().quit();
    }
}
