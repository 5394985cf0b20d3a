/*
 * Runnable that, when run, calls runDelayedTask on the OaidManager it was built with.
 */
package com.ss.android.deviceregister.oaid;

class DelayedTask implements Runnable {

    final OaidManager owner;

    DelayedTask(OaidManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runDelayedTask();
    }
}
