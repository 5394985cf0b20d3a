// Stand-in for an analytics library's screen bridge (not served): holds the listener of the screen being tracked.
package app.analytics.monitor.core.bridge;

public class ScreenBridge {
    private static Listener listener;

    public interface Listener {
    }

    public static void setIScreenBridge(Listener bridge) {
        listener = bridge;
    }
}
