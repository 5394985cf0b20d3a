/*
 * Row layout: the title sits at the left edge and the single-line subtitle at the right, both
 * centred vertically. updateTextLayout caps the subtitle width to what the title leaves, so a long
 * subtitle ends in an ellipsis instead of running under the title. It needs laid-out widths, which
 * is why setSubtitle defers it to a pre-draw listener given this row.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * List row with its title (android:title) on the left and a subtitle on the right. The subtitle
 * is kept within the room the title leaves.
 */
public class ListContentItemText extends RelativeLayout {
    private final TextView titleView;
    private final TextView subTitleView;

    public ListContentItemText(Context context) {
        this(context, null);
    }

    public ListContentItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // Only one attribute is asked for, so its value is at index 0. A row without android:title
        // gets null text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(titleView, lp);
        subTitleView = new TextView(context);
        subTitleView.setSingleLine(true);
        subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(subTitleView, lp);
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public void setSubtitle(String subtitle) {
        subTitleView.setText(subtitle);
        // Each call adds another listener to the tree observer, so the width check waits until the
        // sizes are known.
        getViewTreeObserver().addOnPreDrawListener(new ListContentItemTextPreDrawListener(this));
    }

    void updateTextLayout() {
        // Example: a row 720 px wide with 24 px padding on each side and a 200 px title leaves 472
        // px for the subtitle.
        int room = getWidth() - getPaddingLeft() - getPaddingRight() - titleView.getWidth();
        // Before the first layout the widths are 0 and room is negative, so no limit is set then.
        if (room > 0) {
            subTitleView.setMaxWidth(room);
        }
    }
}
