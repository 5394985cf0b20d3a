// Stand-in for a network library's request thread (not served): a named thread at a priority level.
package app.base.framework.lib.network.thread;

public class ApiThread extends Thread {
    public ApiThread(String name, ThreadPriority.Level priority) {
        super(name);
        setPriority(priority == ThreadPriority.Level.HIGH ? MAX_PRIORITY
                : priority == ThreadPriority.Level.LOW ? MIN_PRIORITY : NORM_PRIORITY);
    }
}
