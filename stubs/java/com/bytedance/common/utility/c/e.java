// Stand-in for the utility library's obfuscated named task "c.e" (not served by Maven Central): a() runs it on its own thread.
package com.bytedance.common.utility.c;

public abstract class e extends Thread {
    public e(String name) {
        super(name);
    }

    public void a() {
        start();
    }
}
