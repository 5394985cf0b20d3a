/*
 * Holds the AbsActivity that created it when screen tracking starts.
 */
package com.ss.android.common.app;

import app.analytics.monitor.core.bridge.ScreenBridge;

class ScreenBridgeListener implements ScreenBridge.Listener {
    final AbsActivity activity;

    ScreenBridgeListener(AbsActivity absActivity) {
        this.activity = absActivity;
    }
}
