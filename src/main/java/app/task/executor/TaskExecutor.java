/*
 * Keeps one lazily created instance whose constructor fills three static executors from
 * ExecutorFactory. execute rejects null tasks and passes the others straight to the primary
 * executor.
 */
package app.task.executor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
    private static  final ConcurrentHashMap<String, PriorityTask> tasksByUniqueCode = new ConcurrentHashMap<>();
    private static  final ConcurrentHashMap<String, PriorityTask> pendingTasks = new ConcurrentHashMap<>();
    /**
     * Volatile, so a thread that sees it as non-null also sees the executors set by the
     * constructor.
     */
    private static volatile TaskExecutor instance;
    private static  volatile ThreadPoolExecutor primaryExecutor;
    private static volatile ThreadPoolExecutor secondaryExecutor;
    private static volatile ScheduledExecutorService scheduledExecutor;
    private TaskExecutor() {
        primaryExecutor=ExecutorFactory.createPrimaryExecutor();
        secondaryExecutor = ExecutorFactory.createSecondaryExecutor();
        scheduledExecutor = ExecutorFactory.createScheduledExecutor();
    }
    /**
     * Double-checked locking builds the instance and its executors once, even when the first calls
     * come from several threads at the same time.
     */
    public static TaskExecutor getTTExecutor() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(PriorityTask task){
        if (task == null){
            throw new IllegalArgumentException("param is not be null");
        }
        // The task is silently dropped when the primary executor is null.
        if (primaryExecutor!=null){
            primaryExecutor.execute(task);
        }
    }
}
