/*
 * Accessibility delegate that places the host before the title bar's right image view in traversal
 * order. setTraversalBefore needs API 22, so on older versions the default order stays.
 */
package smartisan.widget;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class TitleBarTraversalBeforeDelegate extends View.AccessibilityDelegate {
    final MenuDialogTitleBar titleBar;

    TitleBarTraversalBeforeDelegate(MenuDialogTitleBar menuDialogTitleBar) {
        this.titleBar = menuDialogTitleBar;
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            info.setTraversalBefore(this.titleBar.rightImageView);
        }
    }
}
