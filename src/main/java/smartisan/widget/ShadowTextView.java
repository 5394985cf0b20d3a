/*
 * A TextView whose text shadow color follows its drawable state, taken from a shadowColors color
 * list, with radius and offsets from the standard shadow attributes. The static applyShadow does
 * the work and is also used by ShadowButton; drawableStateChanged calls it again on every state
 * change, with zero radius when the shadow is disabled.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    private boolean shadowEnabled = true;
    private ColorStateList shadowColors;
    private float shadowDx, shadowDy, shadowRadius;

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShadowTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, WidgetStyleables.ShadowTextView, defStyleAttr, defStyleRes);
        // If this attribute is absent, applyShadow does nothing, and any shadow the base TextView
        // set from its own attributes stays.
        shadowColors = a.getColorStateList(WidgetStyleables.ShadowTextView_shadowColors);
        shadowDx = a.getFloat(WidgetStyleables.ShadowTextView_android_shadowDx, 0f);
        shadowDy = a.getFloat(WidgetStyleables.ShadowTextView_android_shadowDy, 0f);
        shadowRadius = a.getFloat(WidgetStyleables.ShadowTextView_android_shadowRadius, 0f);
        a.recycle();
        // Applies the shadow for the starting drawable state; later changes go through
        // drawableStateChanged.
        applyShadow(this, shadowColors, shadowRadius, shadowDx, shadowDy);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (shadowEnabled) {
            applyShadow(this, shadowColors, shadowRadius, shadowDx, shadowDy);
        } else {
            // Zero radius removes the shadow layer.
            applyShadow(this, shadowColors, 0f, 0f, 0f);
        }
    }

    /**
     * Resolves the color for the view's current drawable state, falling back to 0 (transparent)
     * when no state entry matches, then invalidates so the new shadow is drawn. A null color list
     * or view makes it a no-op.
     */
    public static void applyShadow(TextView view, ColorStateList colors, float radius, float dx, float dy) {
        if (colors == null || view == null) {
            return;
        }
        int[] states = view.getDrawableState();
        int shadowColor = colors.getColorForState(states, 0);
        view.setShadowLayer(radius, dx, dy, shadowColor);
        view.invalidate();
    }

    public void setShadowEnable(boolean enable) {
        shadowEnabled = enable;
        // refreshDrawableState leads to drawableStateChanged, which reapplies or strips the
        // shadow.
        refreshDrawableState();
    }
}
