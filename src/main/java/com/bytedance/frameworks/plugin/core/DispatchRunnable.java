/*
 * Runnable that forwards its TaskCallback to the TaskTarget's dispatch method when run; both are
 * set once, at construction.
 */
package com.bytedance.frameworks.plugin.core;

class DispatchRunnable implements Runnable {
    final TaskExecutor.TaskTarget target;
    final TaskExecutor.TaskCallback callback;
    DispatchRunnable(TaskExecutor.TaskTarget dest, TaskExecutor.TaskCallback task) {
        target = dest;
        callback = task;
    }

    @Override
    public void run() {
        target.dispatch(callback);
    }
}
