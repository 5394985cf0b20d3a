// Stand-in for the utility library's BackgroundTask (not served by Maven Central): start() runs it on its own thread.
package com.bytedance.common.utility.concurrent;

public abstract class BackgroundTask extends Thread {
    public BackgroundTask() {
    }

    public BackgroundTask(String name) {
        super(name);
    }
}
