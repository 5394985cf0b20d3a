/*
 * One-shot pre-draw hook: it removes itself, has the ListContentItemText update its text layout,
 * then returns false so the current frame is skipped and redrawn with the new layout.
 */
package smartisan.widget;

import android.view.ViewTreeObserver;

class ListContentItemTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ListContentItemText itemText;

    ListContentItemTextPreDrawListener(ListContentItemText listContentItemText) {
        this.itemText = listContentItemText;
    }

    public boolean onPreDraw() {
        this.itemText.getViewTreeObserver().removeOnPreDrawListener(this);
        this.itemText.updateTextLayout();
        return false;
    }
}
