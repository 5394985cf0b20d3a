/*
 * A WebView that turns down scroll events coming from pointer-class input devices, such as a mouse
 * wheel. All other generic motion events go to WebView as usual.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ForTrinityWebView extends WebView{

	public ForTrinityWebView(Context context) {
		super(context);
	}

	public ForTrinityWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// Both checks must hold: the source includes the pointer class, and the action is
		// ACTION_SCROLL. Returning false marks the event as unhandled, so the page does not
		// scroll.
		if (((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == InputDevice.SOURCE_CLASS_POINTER) &&
				(event.getAction() == MotionEvent.ACTION_SCROLL)) {
		    return false;
		}
		return super.onGenericMotionEvent(event);
	}

}
