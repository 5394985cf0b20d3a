/*
 * Makes non-daemon threads with numbered names, in the creator's thread group or in the security
 * manager's group when one is installed. Each thread's priority comes from the factory's task
 * Priority and from the priority the thread inherits from its creator.
 */
package app.task.executor;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * It is shared by all factories, so each factory gets its own pool number in its name prefix.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final Prioritized.Priority priority;


    NamedThreadFactory(Prioritized.Priority priority, String tag){
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(tag)) {
            tag = "ttdefault-";
        }
        // With tag "io-" on the first factory, the prefix is "io-1-thread-" and the threads are
        // named "io-1-thread-1", "io-1-thread-2" and so on.
        namePrefix = tag + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // A new thread inherits daemon status from its creator, so it is cleared here to keep the
        // thread from ending with the JVM.
        if (t.isDaemon()){
            t.setDaemon(false);
        }
        // LOW gives thread priority 1. Otherwise, a thread that inherited something other than 5,
        // such as 10, is set to 3, the value of HIGHT, and one that inherited 5 stays at 5.
        if (priority!=null && priority.getValue()==Prioritized.Priority.LOW.getValue()){
            t.setPriority(Prioritized.Priority.LOW.getValue());
        }else{
            if (t.getPriority()!=Thread.NORM_PRIORITY){
                t.setPriority(Prioritized.Priority.HIGHT.getValue());
            }else{
                t.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return t;
    }


}
