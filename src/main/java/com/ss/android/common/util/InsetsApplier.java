package com.ss.android.common.util;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * Rewrites the insets before default dispatch so the top system window inset is never applied. In
 * fullscreen with a side inset, all system window insets are dropped.
 */
class InsetsApplier implements OnApplyWindowInsetsListener {

    final StatusBarHelper host;

    InsetsApplier(StatusBarHelper host) {
        this.host = host;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // When WindowManager.LayoutParams.FLAG_FULLSCREEN is set and there are left or right insets,
        // don't apply any system window insets
        int flags = host.activity.getWindow().getAttributes().flags;
        boolean hasLateralInsets =
            insets.getSystemWindowInsetLeft() != 0 || insets.getSystemWindowInsetRight() != 0;
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 && hasLateralInsets) {
            insets = insets.replaceSystemWindowInsets(0, 0, 0, 0);
        } else {
            // Else we only ignore the top inset which is the status bar
            insets = insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
            );
        }
        // Default handling then applies the rewritten insets, for example as padding when the view
        // fits system windows.
        return ViewCompat.onApplyWindowInsets(v, insets);
    }
}
