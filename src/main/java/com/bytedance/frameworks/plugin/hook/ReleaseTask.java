/*
 * Posted by ServiceHookHandler.releaseServiceBinder on a thread that already has a looper; it only
 * releases the pending activity's stub/target pair through ServiceManagerHelper.
 */
package com.bytedance.frameworks.plugin.hook;

import com.bytedance.frameworks.plugin.am.ServiceManagerHelper;

class ReleaseTask implements Runnable {
    final ServiceHookHandler.PendingActivity pending;
    final ServiceHookHandler host;

    ReleaseTask(ServiceHookHandler handler, ServiceHookHandler.PendingActivity pendingActivity) {
        host = handler;
        pending = pendingActivity;
    }

    @Override
    public void run() {
        ServiceManagerHelper.releaseStubActivity(pending.stubInfo, pending.targetInfo);
    }
}
