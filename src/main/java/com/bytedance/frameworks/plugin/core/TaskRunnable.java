/*
 * Runs one TaskCallback through its TaskExecutor: runTask under the executor's lock object, then a
 * decrement of pendingCount under the executor's own monitor, then the optional finish task.
 */
package com.bytedance.frameworks.plugin.core;

class TaskRunnable implements Runnable {
    final TaskExecutor owner;
    final TaskExecutor.TaskCallback callback;
    final Runnable finishTask;
    TaskRunnable(TaskExecutor executor, TaskExecutor.TaskCallback task, Runnable finish) {
        owner = executor;
        callback = task;
        finishTask = finish;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            owner.runTask(callback);
        }
        synchronized (owner) {
            --owner.pendingCount;
        }
        if (finishTask != null) {
            finishTask.run();
        }
    }
}
