// Stand-in for the utility library's obfuscated weak handler "b.c" (not served by Maven Central): the callback is held weakly.
package com.bytedance.common.utility.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class c_2 extends Handler {
    public interface a_2 {
        void a(Message msg);
    }

    private final WeakReference<a_2> callback;

    public c_2(Looper looper, a_2 callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        a_2 target = callback.get();
        if (target != null) {
            target.a(msg);
        }
    }
}
