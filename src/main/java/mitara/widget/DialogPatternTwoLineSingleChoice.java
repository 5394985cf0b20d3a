/*
 * Row for a single-choice list that shows a check image, a title and an optional summary, all
 * inflated into this RelativeLayout. It reads no XML attributes, so its content comes only from
 * the setters after construction.
 */
package mitara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogPatternTwoLineSingleChoice extends RelativeLayout {
    private ImageView mSelectedView;
    private TextView mTitle;
    private TextView mSummary;

    public DialogPatternTwoLineSingleChoice(Context context) {
        this(context, null);
    }

    public DialogPatternTwoLineSingleChoice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogPatternTwoLineSingleChoice(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dlg_pattern_two_line_single_choice_item, this);

        mSelectedView = (ImageView) layout.findViewById(R.id.item_check);
        mTitle = (TextView) layout.findViewById(R.id.item_title);
        mSummary = (TextView) layout.findViewById(R.id.item_summary);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    public void setSummary(int resId) {
        setSummary(getResources().getString(resId));
    }

    public void setSummary(CharSequence text) {
        mSummary.setText(text);

        // An empty or null summary is set to GONE, so the title stands alone.
        int visible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        mSummary.setVisibility(visible);
    }

    public void setChecked(boolean checked) {
        // INVISIBLE, not GONE, keeps the check's space reserved, so the row layout does not shift
        // when the selection changes.
        int visibility = checked ? View.VISIBLE : View.INVISIBLE;
        mSelectedView.setVisibility(visibility);
    }

}
