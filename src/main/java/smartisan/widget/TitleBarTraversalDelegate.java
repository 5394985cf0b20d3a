/*
 * Accessibility delegate that places the host after the title bar's title view and before its left
 * image view in traversal order. These calls need API 22, so older versions get only the default
 * node info.
 */
package smartisan.widget;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class TitleBarTraversalDelegate extends View.AccessibilityDelegate {
    final MenuDialogTitleBar titleBar;

    TitleBarTraversalDelegate(MenuDialogTitleBar menuDialogTitleBar) {
        this.titleBar = menuDialogTitleBar;
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            info.setTraversalAfter(this.titleBar.titleView);
            info.setTraversalBefore(this.titleBar.leftImageView);
        }
    }
}
