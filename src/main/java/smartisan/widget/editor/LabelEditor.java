/*
 * Form row of three children in a horizontal LinearLayout: the left label, the editor stretched
 * over the free width, and a right label that stays gone until setRightLabel gives it text.
 * Screens reach the field through getEditor. They can align several rows by reading each natural
 * label width with getLeftLabelWidth and then setting a common one with setLeftLabelWidth.
 */
package smartisan.widget.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: a label (android:text) on the left, the editor (android:hint, android:inputType)
 * and a right label that can take clicks, shown once it has text.
 */
public class LabelEditor extends LinearLayout {
    private final TextView leftLabel;
    private final EditText editor;
    private final TextView rightLabel;

    public LabelEditor(Context context) {
        this(context, null);
    }

    public LabelEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftLabel = new TextView(context);
        editor = new EditText(context);
        editor.setSingleLine(true);
        rightLabel = new TextView(context);
        rightLabel.setVisibility(View.GONE);
        // The indexes 0, 1 and 2 read below follow the order of this array.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        leftLabel.setText(a.getText(0));
        editor.setHint(a.getText(1));
        // Without android:inputType the editor keeps the type it already has.
        editor.setInputType(a.getInt(2, editor.getInputType()));
        a.recycle();
        addView(leftLabel);
        // Width 0 with weight 1 gives the editor all the width the two labels leave.
        addView(editor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightLabel);
    }

    public EditText getEditor() {
        return editor;
    }

    public void setText(int resId) {
        leftLabel.setText(resId);
    }

    /**
     * The width the label needs for its text.
     */
    public int getLeftLabelWidth() {
        // UNSPECIFIED passed as the whole spec means size 0 with no limit, so the label measures
        // to its text. After setLeftLabelWidth, the fixed width is what comes back.
        leftLabel.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return leftLabel.getMeasuredWidth();
    }

    public void setLeftLabelWidth(int width) {
        // TextView.setWidth sets both the minimum and the maximum width. For example, labels of 96
        // and 120 px both set to 120 line up their editors.
        leftLabel.setWidth(width);
    }

    public void setRightLabel(String text) {
        rightLabel.setText(text);
        // Once shown, the label stays visible; no method here hides it again.
        rightLabel.setVisibility(View.VISIBLE);
    }

    public void setOnRightWidgetClickListener(View.OnClickListener listener) {
        rightLabel.setOnClickListener(listener);
    }
}
