/*
 * Wraps a ChipsView, inflated from chips_view_layout, inside a RelativeLayout whose background
 * serves as the chip's shadow. The constructor reads XML attributes once and pushes them to the
 * inner chip, then applies type and text through setType and setText, so XML values and later
 * calls follow the same rules. setType keeps the shadow in step with the chip type. Text is cached
 * in mText and forwarded to the chip only when non-empty.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class ShadowChipsView extends RelativeLayout {
    private ChipsView mChipsView;
    private int mType;
    private CharSequence mText;

    public ShadowChipsView(Context context) {
        this(context, null);
    }

    public ShadowChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unset attributes default to type 0, clickable and enabled, start with vertical
        // centering, and one line.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChipsView, defStyle, 0);
        mType = attributes.getInt(R.styleable.ChipsView_type, 0);
        boolean clickable = attributes.getBoolean(R.styleable.ChipsView_android_clickable, true);
        boolean enabled = attributes.getBoolean(R.styleable.ChipsView_android_enabled, true);
        int gravity = attributes.getInt(R.styleable.ChipsView_android_gravity, Gravity.START | Gravity.CENTER_VERTICAL);
        int maxLines = attributes.getInt(R.styleable.ChipsView_android_maxLines, 1);
        mText = attributes.getText(R.styleable.ChipsView_android_text);
        // An empty attribute text becomes null, so getText returns null rather than an empty
        // string when none was given.
        if (TextUtils.isEmpty(mText)) {
            mText = null;
        }
        attributes.recycle();
        final LayoutInflater inflater =  LayoutInflater.from(context);
        inflater.inflate(R.layout.chips_view_layout, this, true);
        // The layout must hold a ChipsView with id chips_view, because every later method
        // dereferences mChipsView.
        mChipsView = (ChipsView) findViewById(R.id.chips_view);
        mChipsView.setTextSize(13.5f);
        mChipsView.setClickable(clickable);
        mChipsView.setGravity(gravity);
        mChipsView.setMaxLines(maxLines);
        mChipsView.setEnabled(enabled);
        // Single-line mode is set only when maxLines is exactly 1, which is the default.
        if (maxLines == 1) {
            mChipsView.setSingleLine();
        }
        setType(mType);
        setText(mText);
    }

    public void showShadow() {
        setBackgroundResource(R.drawable.chips_view_layout_bg);
    }

    public void hideShadow() {
        // Resource id 0 clears the background, removing the shadow.
        setBackgroundResource(0);
    }

    public void setType(int type) {
        mType = type;
        mChipsView.setType(mType);
        // Only these chip types are drawn with a shadow background
        if ((mType == ChipsView.FLOATED)
                || (mType == ChipsView.FLOATED_ERROR)
                || (mType == ChipsView.FLOATED_REMOVE)
                || (mType == ChipsView.FLOATED_VIP)) {
            showShadow();
        } else {
            hideShadow();
        }
    }

    public int getType() {
        // Reads back from the chip rather than from mType.
        return mChipsView.getType();
    }

    public void setText(CharSequence text) {
        // Null or empty text is ignored, so after setText("A"), a later setText("") leaves "A"
        // showing and cached.
        if (!TextUtils.isEmpty(text)) {
            mText = text;
            mChipsView.setText(mText);
        }
    }

    public CharSequence getText() {
        return mText;
    }

    public ChipsView getChipsView() {
        return mChipsView;
    }

}
