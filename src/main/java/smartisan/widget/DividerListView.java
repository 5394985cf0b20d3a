/*
 * Makes dividers also appear between visible rows where either neighbour is disabled in the
 * adapter. After the normal child drawing, it walks adjacent pairs of visible children and paints
 * the list's divider drawable into one reused rectangle just below the upper child of each such
 * pair.
 */
package smartisan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DividerListView extends ListView {
    /**
     * Every constructor creates this, because dispatchDraw uses it without a null check.
     */
    private Rect dividerBounds;

    // Also draws the dividers next to disabled items, which ListView leaves out.
    @Override // android.view.ViewGroup
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider spans the content area, from the left padding to the view width minus the
        // right padding.
        this.dividerBounds.left = getPaddingLeft();
        this.dividerBounds.right = (getRight() - getLeft()) - getPaddingRight();
        Drawable divider = getDivider();
        int childCount = getChildCount();
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < childCount; i++) {
            int i2 = i + 1;
            // The last child has no row below it, so it is skipped. Example: visible positions 5,
            // 6 and 7 with 6 disabled draw dividers below children 0 and 1.
            if (i != childCount - 1 && (!getAdapter().isEnabled(firstPosition + i) || !getAdapter().isEnabled(firstPosition + i2))) {
                View childAt = getChildAt(i);
                this.dividerBounds.top = childAt.getBottom();
                this.dividerBounds.bottom = childAt.getBottom() + getDividerHeight();
                divider.setBounds(this.dividerBounds);
                divider.draw(canvas);
            }
        }
    }

    public DividerListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.dividerBounds = new Rect();
    }

    public DividerListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dividerBounds = new Rect();
    }

    public DividerListView(Context context) {
        super(context);
        this.dividerBounds = new Rect();
    }
}
