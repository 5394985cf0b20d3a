/*
 * Reacts to window attribute changes for a StatusBarHelper. If the window gains the fullscreen
 * flag, it hides the helper's fake status bar. If the flag is off, it shows the bar again, but
 * only while the helper's fitsSystemWindows is set.
 */
package com.ss.android.common.util;

import android.view.View;
import android.view.WindowManager;

import app.event.WindowAttributesCallback;

class FullscreenWindowListener implements WindowAttributesCallback.OnWindowAttributesListener {

    final StatusBarHelper host;

    FullscreenWindowListener(StatusBarHelper host) {
        this.host = host;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            // Visibility is written only when it would change, so repeated attribute callbacks
            // cost nothing.
            if (host.fakeStatusBar.getVisibility() != View.GONE) {
                host.fakeStatusBar.setVisibility(View.GONE);
            }
        } else {
            if (host.fitsSystemWindows) {
                if (host.fakeStatusBar.getVisibility() != View.VISIBLE) {
                    host.fakeStatusBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
