/*
 * Creates a new executor on each call, so the caller must keep the one it gets: a primary pool
 * with one thread per processor, a one-thread secondary pool and a one-thread scheduler.
 */
package app.task.executor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pools of TaskExecutor. The two task pools take PriorityTasks from a priority queue, so a
 * higher priority runs first.
 */
class ExecutorFactory {
    /**
     * Read once, when the class loads; on an 8-processor device the primary pool runs 8 threads.
     */
    private static final int CORES = Runtime.getRuntime().availableProcessors();

    static ThreadPoolExecutor createPrimaryExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past CORES threads and extra tasks wait in priority order.
        return new ThreadPoolExecutor(CORES, CORES, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new NamedThreadFactory(Prioritized.Priority.NORMAL, "primary-"));
    }

    static ThreadPoolExecutor createSecondaryExecutor() {
        // With one thread, queued tasks here run one at a time.
        return new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new NamedThreadFactory(Prioritized.Priority.LOW, "secondary-"));
    }

    static ScheduledExecutorService createScheduledExecutor() {
        return new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(Prioritized.Priority.NORMAL, "scheduled-"));
    }
}
