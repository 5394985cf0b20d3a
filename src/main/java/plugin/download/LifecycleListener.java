/*
 * Declares no-argument start and stop callbacks that implementers must provide.
 */
package plugin.download;

public interface LifecycleListener {
    void start();
    void stop();
}
