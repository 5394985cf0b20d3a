/*
 * Named thread that, once started, calls its TaskExecutor's drain method while holding the
 * executor's own monitor for the whole call.
 */
package com.bytedance.frameworks.plugin.core;

class WorkerThread2 extends Thread {
    final TaskExecutor owner;

    WorkerThread2(TaskExecutor executor, String name) {
        super(name);
        owner = executor;
    }

    @Override
    public void run() {
        synchronized (owner) {
            owner.drain();
        }
    }
}
