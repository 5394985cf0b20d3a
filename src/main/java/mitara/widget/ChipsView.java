/*
 * Single-line text chip whose background, text colour and height are chosen from a type code, set
 * from the XML type attribute or through setType. setType stores mType and calls update, which
 * maps the code to resources. drawableStateChanged reads the same mType to pick a vertical text
 * shadow offset and recolours the shadow for the current drawable state on every state change.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ChipsView extends TextView {
    /**
     * Types are matched by exact value in update and drawableStateChanged, not tested as bits;
     * combined names equal the sums of their parts, e.g. VIP_ERROR 5 = VIP 1 + ERROR 4, and
     * HISTORY through LIGHT form a separate run of values.
     */
    public static final int NORMAL = 0;
    public static final int VIP = 1;
    public static final int REMOVE = 2;
    public static final int ERROR = 4;
    public static final int VIP_ERROR = 5;
    public static final int REMOVE_ERROR = 6;
    public static final int FLOATED = 8;
    public static final int FLOATED_VIP = 9;
    public static final int FLOATED_REMOVE = 10;
    public static final int FLOATED_ERROR = 12;
    public static final int HISTORY = 144;
    public static final int HOT = 145;
    public static final int RECOMMENDED = 146;
    public static final int LIGHT = 147;

    /**
     * Passed to setTextSize(float), which reads it as scaled pixels.
     */
    public static final float CHIPS_DEFAULT_FONT_SIZE = 13.5f;
    public static final int CHIPS_MAX_LINES = 1;

    private int mType = NORMAL;

    public ChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChipsView, defStyle, 0);
        int type = a.getInt(R.styleable.ChipsView_type, NORMAL);
        // Defaults when absent from XML: clickable true, vertically centred at the start, one
        // line.
        boolean clickable = a.getBoolean(R.styleable.ChipsView_android_clickable, true);
        int gravity = a.getInt(R.styleable.ChipsView_android_gravity, Gravity.CENTER_VERTICAL | Gravity.START);
        int maxlines = a.getInt(R.styleable.ChipsView_android_maxLines, CHIPS_MAX_LINES);
        a.recycle();

        // Fixed text size, applied after the super constructor, so it overrides any size set
        // there.
        setTextSize(CHIPS_DEFAULT_FONT_SIZE);
        setClickable(clickable);
        setGravity(gravity);
        setMaxLines(maxlines);
        // setSingleLine is applied only when maxLines is exactly 1, so a larger XML maxLines lets
        // the text wrap.
        if (maxlines == CHIPS_MAX_LINES) {
            setSingleLine();
        }
        // setType runs last so that the background, text colour and height from update replace
        // whatever the super constructor applied.
        setType(type);
    }

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setType(int type) {
        mType = type;

        update();
    }

    public int getType() {
        return mType;
    }

    private void update() {
        // Defaults used by NORMAL and FLOATED, and by any value that matches no case, e.g. 13.
        int backgroundId = R.drawable.chips_normal_selector;
        int textColorId = R.color.chips_normal_colorlist;
        int height = getResources().getDimensionPixelSize(R.dimen.chips_normal_height);

        switch (mType) {
        case NORMAL:
        case FLOATED:
            break;
        case VIP:
        case FLOATED_VIP:
            backgroundId = R.drawable.chips_vip_selector;
            break;
        case REMOVE:
        case FLOATED_REMOVE:
            backgroundId = R.drawable.chips_remove_selector;
            break;
        case ERROR:
        case FLOATED_ERROR:
            backgroundId = R.drawable.chips_error_selector;
            textColorId = R.color.chips_error_colorlist;
            break;
        case VIP_ERROR:
            backgroundId = R.drawable.chips_vip_error_selector;
            textColorId = R.color.chips_error_colorlist;
            break;
        case REMOVE_ERROR:
            backgroundId = R.drawable.chips_remove_error_selector;
            textColorId = R.color.chips_error_colorlist;
            break;

        // Only these four types switch to the large height; all other types keep
        // chips_normal_height.
        case HISTORY:
            backgroundId = R.drawable.chips_history_selector;
            textColorId = R.color.chips_history_colorlist;
            height = getResources().getDimensionPixelSize(R.dimen.chips_large_height);
            break;
        case HOT:
            backgroundId = R.drawable.chips_hot_selector;
            textColorId = R.color.chips_hot_colorlist;
            height = getResources().getDimensionPixelSize(R.dimen.chips_large_height);
            break;
        case RECOMMENDED:
            backgroundId = R.drawable.chips_recommended_selector;
            textColorId = R.color.chips_recommended_colorlist;
            height = getResources().getDimensionPixelSize(R.dimen.chips_large_height);
            break;
        case LIGHT:
            backgroundId = R.drawable.chips_light_selector;
            textColorId = R.color.chips_light_colorlist;
            height = getResources().getDimensionPixelSize(R.dimen.chips_large_height);
            break;
        }

        setBackgroundResource(backgroundId);
        setTextColor(getResources().getColorStateList(textColorId));
        // Both heights come from getDimensionPixelSize, so setHeight receives pixels.
        setHeight(height);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The error types, HISTORY, HOT and RECOMMENDED keep dy 0, which puts the shadow directly
        // under the text; the others shift it up by 2.
        float dy = 0.0f;
        switch (mType) {
        case NORMAL:
        case VIP:
        case REMOVE:
        case FLOATED:
        case FLOATED_VIP:
        case FLOATED_REMOVE:
        case LIGHT:
            dy = -2.0f;
            break;
        }

        updateTextShadow(dy);
    }

    private void updateTextShadow(float dy) {
        int textShadowId = R.color.chips_shadow_colorlist;
        ColorStateList shadowColor = getResources().getColorStateList(textShadowId);

        if (shadowColor != null) {
            // The shadow colour is resolved for the current drawable state, with 0 (fully
            // transparent) as the fallback; invalidate then redraws the text with it.
            setShadowLayer(0.1f, 0.0f, dy, shadowColor.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }
}
