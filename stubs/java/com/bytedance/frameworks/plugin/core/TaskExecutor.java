// Stand-in for the plugin framework's serial task executor (not served): queued tasks run one at a time on a worker
// thread.
package com.bytedance.frameworks.plugin.core;

import java.util.LinkedList;

public class TaskExecutor {
    final Object lock = new Object();
    int pendingCount;
    private final LinkedList<Runnable> queue = new LinkedList<>();

    public interface TaskCallback {
        void run();
    }

    public interface TaskTarget {
        void dispatch(TaskCallback callback);
    }

    public synchronized void execute(TaskCallback callback, Runnable finish) {
        pendingCount++;
        queue.add(new TaskRunnable(this, callback, finish));
        new WorkerThread2(this, "plugin-task").start();
    }

    void runTask(TaskCallback callback) {
        callback.run();
    }

    void drain() {
        for (Runnable task; (task = queue.poll()) != null; ) {
            task.run();
        }
    }
}
