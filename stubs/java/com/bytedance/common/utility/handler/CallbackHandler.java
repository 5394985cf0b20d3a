// Stand-in for the utility library's weak CallbackHandler (not served by Maven Central): the callback is held weakly.
package com.bytedance.common.utility.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CallbackHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> callback;

    public CallbackHandler(IHandler callback) {
        this.callback = new WeakReference<>(callback);
    }

    public CallbackHandler(Looper looper, IHandler callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler target = callback.get();
        if (target != null) {
            target.handleMsg(msg);
        }
    }
}
