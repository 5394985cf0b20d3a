/*
 * A FrameLayout that inflates the plain tab bar layout into itself when built. Every constructor
 * ends in the three-argument one, passing null attributes and style 0.
 */
package smartisan.widget.tabswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import smartisan.widget.LayoutRes2;

public class TabBar extends FrameLayout {
    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.sb_tab_bar, this, true);
    }
}
