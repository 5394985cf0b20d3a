/*
 * Lets a caller supply both the click action and the text styling of a clickable range through one
 * callback object. Both overrides forward straight to the listener, so it must be non-null.
 */
package com.draberen.bbs.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CallbackClickableSpan extends ClickableSpan {
    private SpanCallback listener;

    public interface SpanCallback {
        void onClick(View widget);

        void updateDrawState(TextPaint ds);
    }

    public CallbackClickableSpan(SpanCallback clickListener) {
        listener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        listener.updateDrawState(ds);
    }
}
