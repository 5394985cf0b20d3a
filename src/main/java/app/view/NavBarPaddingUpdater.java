/*
 * Padding callback driven by NavigationBarHelper: it resets the target's bottom padding from a
 * base captured at construction, adding 72 pixels outside standard mode.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

final class NavBarPaddingUpdater implements NavigationBarHelper.NavigationBarCallback {
    final int paddingOffset;
    final View targetView;
    final boolean clipToPadding;

    NavBarPaddingUpdater(int offset, View view, boolean clipFlag) {
        paddingOffset = offset;
        targetView = view;
        clipToPadding = clipFlag;
    }

    @Override
    public void applyNavigationBarPadding(boolean standardMode) {
        // A base of 20 gives 20 in standard mode and 92 otherwise; the result never accumulates
        // across calls.
        int bottomPadding;
        if (standardMode) {
            bottomPadding = paddingOffset;
        } else {
            bottomPadding = paddingOffset + 72;
        }
        targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop(), targetView.getPaddingRight(),
                bottomPadding);
        // Set only when the caller found a ListView or ScrollView, so the cast to ViewGroup holds.
        if (clipToPadding) {
            ((ViewGroup)targetView).setClipToPadding(false);
        }
    }
}
