/*
 * Renders a chip as a TextView whose background selector, text colour list and shadow offset
 * depend on an integer type. The type comes from an attribute at construction, or later from
 * setType. setType applies the background and text colour right away. The shadow is recomputed in
 * drawableStateChanged so that its colour follows the current drawable state. Clickability,
 * gravity and line count are read from standard TextView attributes, with chip-specific defaults.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ChipsView extends TextView {

    private int type = 0;

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, smartisan.widget.ShadowAttrs.ChipsView, defStyle, 0);
        // This local value reaches the field only through the setType call below.
        int type = a.getInt(smartisan.widget.ShadowAttrs.ChipsView_type, 0);
        a.recycle();

        // Indices into the TextView styleable: clickable, gravity, maxLines.
        TypedArray a2 = context.obtainStyledAttributes(attrs, android.R.styleable.TextView, defStyle, 0);
        boolean clickable = a2.getBoolean(30, true);
        int gravity = a2.getInt(10, Gravity.START | Gravity.CENTER_VERTICAL);
        int maxLines = a2.getInt(22, 1);

        // setTextSize(float) uses scaled pixels, so every chip is 13.5sp and any XML text size is
        // overridden.
        setTextSize(13.5f);
        setClickable(clickable);
        setGravity(gravity);
        setMaxLines(maxLines);
        // One line also switches the view into single-line mode, which stops wrapping.
        if (maxLines == 1) setSingleLine();
        // Runs after the basic setup, so the type's background and colours are applied last.
        setType(type);
        a2.recycle();
    }

    private void applyTypeStyle() {
        int drawableId = smartisan.widget.DrawableIds.chips_normal_selector;
        int colorsId = smartisan.widget.WidgetColors.chips_normal_colorlist;

        // The defaults remain for any type not listed, such as 0 or 8. Types 1, 9, 2 and 10 swap
        // only the background and keep the normal text colours.
        switch (type) {
            case 144:
                drawableId = smartisan.widget.DrawableIds.chips_history_selector;
                colorsId = smartisan.widget.WidgetColors.chips_history_colorlist;
                break;
            case 145:
                drawableId = smartisan.widget.DrawableIds.chips_hot_selector;
                colorsId = smartisan.widget.WidgetColors.chips_hot_colorlist;
                break;
            case 146:
                drawableId = smartisan.widget.DrawableIds.chips_recommended_selector;
                colorsId = smartisan.widget.WidgetColors.chips_recommended_colorlist;
                break;
            case 147:
                drawableId = smartisan.widget.DrawableIds.chips_light_selector;
                colorsId = smartisan.widget.WidgetColors.chips_light_colorlist;
                break;
            case 1:
            case 9:
                drawableId = smartisan.widget.DrawableIds.chips_vip_selector;
                break;
            case 2:
            case 10:
                drawableId = smartisan.widget.DrawableIds.chips_remove_selector;
                break;
            case 5:
                drawableId = smartisan.widget.DrawableIds.chips_vip_error_selector;
                colorsId = smartisan.widget.WidgetColors.chips_error_colorlist;
                break;
            case 6:
                drawableId = smartisan.widget.DrawableIds.chips_remove_error_selector;
                colorsId = smartisan.widget.WidgetColors.chips_error_colorlist;
                break;
            case 4:
            case 12:
                drawableId = smartisan.widget.DrawableIds.chips_error_selector;
                colorsId = smartisan.widget.WidgetColors.chips_error_colorlist;
                break;
        }

        setBackgroundResource(drawableId);
        setTextColor(getResources().getColorStateList(colorsId));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // For example, type 147 gets a -2 vertical shadow offset and type 144 gets 0.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 8:
            case 9:
            case 10:
            case 147:
                applyShadow(-2f);
                break;
            default:
                applyShadow(0f);
                break;
        }
    }

    /**
     * Uses radius 0.1 and no horizontal offset. The colour is looked up for the current drawable
     * state, falling back to 0 when no state matches. The invalidate call forces a redraw with the
     * new shadow.
     */
    private void applyShadow(float dy) {
        ColorStateList c = getResources().getColorStateList(smartisan.widget.WidgetColors.chips_shadow_colorlist);
        if (c != null) {
            setShadowLayer(
                    0.1f,
                    0.0f,
                    dy,
                    c.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Only the background and text colour change here. The shadow offset for the new type is
     * applied on the next drawable state change.
     */
    public void setType(int type) {
        this.type = type;
        applyTypeStyle();
    }
}
