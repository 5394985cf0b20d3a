// Stand-in for a network library's thread priority levels (not served).
package app.base.framework.lib.network.thread;

public class ThreadPriority {
    public enum Level {
        LOW, NORMAL, HIGH
    }
}
