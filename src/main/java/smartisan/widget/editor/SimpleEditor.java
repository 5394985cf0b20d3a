/*
 * Wraps one EditText that fills the frame. Its hint and input type come from XML, and it starts
 * single line. getEditor and getEditText return the same view. setParagraphMode changes the line
 * mode and the gravity together, while setSingleLine changes only the line mode and leaves the
 * gravity as it was.
 */
package smartisan.widget.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A form field holding one editor, which takes android:hint and android:inputType. Single line
 * by default; paragraph mode lets the text run over several lines from the top.
 */
public class SimpleEditor extends FrameLayout {
    private final EditText editor;

    public SimpleEditor(Context context) {
        this(context, null);
    }

    public SimpleEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        editor = new EditText(context);
        // Index 0 is the hint and index 1 the input type, in the order of this array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint, android.R.attr.inputType});
        editor.setHint(a.getText(0));
        // A missing android:inputType keeps the EditText's default type.
        editor.setInputType(a.getInt(1, editor.getInputType()));
        a.recycle();
        editor.setSingleLine(true);
        editor.setInputType(editor.getInputType());
        addView(editor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditor() {
        return editor;
    }

    public EditText getEditText() {
        return editor;
    }

    public void setText(CharSequence text) {
        editor.setText(text);
    }

    public void setSingleLine(boolean singleLine) {
        editor.setSingleLine(singleLine);
    }

    public void setParagraphMode(boolean paragraph) {
        editor.setSingleLine(!paragraph);
        // Paragraph text starts at the top start corner; single-line text is centred vertically at
        // the start.
        editor.setGravity(paragraph ? Gravity.TOP | Gravity.START : Gravity.CENTER_VERTICAL | Gravity.START);
    }
}
