/*
 * A FrameLayout whose only content is the editable tab bar layout, inflated into itself on
 * construction. The shorter constructors chain to the three-argument one with null attributes and
 * default style 0.
 */
package smartisan.widget.tabswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import smartisan.widget.LayoutRes2;

public class EditTabBar extends FrameLayout {
    public EditTabBar(Context context) {
        this(context, null);
    }

    public EditTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.sb_editable_tab_bar, this, true);
    }
}
