/*
 * Wraps a window callback so that window attribute changes still reach the wrapped callback and
 * are also reported to an optional listener.
 */
package app.event;

import android.support.v7.view.WindowCallbackWrapper;
import android.view.Window;
import android.view.WindowManager;

public class WindowAttributesCallback extends WindowCallbackWrapper {
    private OnWindowAttributesListener attributesListener;

    public interface OnWindowAttributesListener {
        void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams);
    }

    public WindowAttributesCallback(Window.Callback wrapped, OnWindowAttributesListener listener) {
        super(wrapped);
        this.attributesListener = listener;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Forwarding first leaves the wrapped callback's behaviour unchanged; the listener then
        // gets the same attrs object, and a null listener is skipped.
        super.onWindowAttributesChanged(attrs);
        if (this.attributesListener != null) {
            this.attributesListener.onWindowAttributesChanged(attrs);
        }
    }
}
