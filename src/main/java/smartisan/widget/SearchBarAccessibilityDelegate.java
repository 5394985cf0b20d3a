/*
 * Accessibility delegate that keeps the default node setup and then reports the view's class name
 * as the plain View class, so services see a generic view rather than the widget's own type.
 */
package smartisan.widget;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class SearchBarAccessibilityDelegate extends View.AccessibilityDelegate {
    final SearchBar searchBar;

    SearchBarAccessibilityDelegate(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(View.class.getName());
    }
}
