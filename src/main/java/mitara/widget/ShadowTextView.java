package mitara.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A ShadowTextView is a {@link TextView} which supports changing shadow color according to the state.
 * @see android.widget.TextView
 * @see ColorStateList
  */
public class ShadowTextView extends TextView{

    private ColorStateList mShadowColors;

    private float mShadowDx;

    private float mShadowDy;

    private float mShadowRadius;

    private boolean mEnableShadow = true;

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attr) {
        this(context, attr, android.R.attr.textViewStyle);
    }

    public ShadowTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.ShadowTextView, defStyle, 0);
        mShadowColors = a.getColorStateList(R.styleable.ShadowTextView_shadowColors);
        mShadowDx = a.getFloat(R.styleable.ShadowTextView_android_shadowDx, 0f);
        mShadowDy = a.getFloat(R.styleable.ShadowTextView_android_shadowDy, 0f);
        mShadowRadius = a.getFloat(R.styleable.ShadowTextView_android_shadowRadius, 0f);

        a.recycle();

        // The super constructor may call drawableStateChanged while the fields are still null, and
        // updateTextShadow then returns early; this call applies the values just read.
        updateTextShadow(this, mShadowColors, mShadowRadius, mShadowDx, mShadowDy);
    }

    /**
     * Sets text shadow colors.
     * @param colors Shadow colors.
     */
    public void setShadowColors(ColorStateList colors, float shadowRadius, float shadowDx, float shadowDy) {
        mShadowColors = colors;
        mShadowRadius = shadowRadius;
        mShadowDx = shadowDx;
        mShadowDy = shadowDy;
        refreshDrawableState();
    }

    public static void updateTextShadow(TextView view, ColorStateList shadowColors, float shadowRadius, float dx, float dy) {

        // With no color list this returns without touching the current shadow layer.
        if ((shadowColors == null) || (view == null)) {
            return;
        }

        // States with no matching entry get color 0, which is fully transparent.
        int color = shadowColors.getColorForState(view.getDrawableState(), 0);
        view.setShadowLayer(shadowRadius, dx, dy, color);
        view.invalidate();
    }

    /**
     * Sets state shadow enable, if true the shadow will be set by the current state, else, the shadow will be set to 0.
     * @param enable To be enable.
     */
    public void setShadowEnable(boolean enable) {
        mEnableShadow = enable;
        // Re-evaluating the drawable state makes drawableStateChanged apply the new flag at once.
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mEnableShadow) {
            updateTextShadow(this, mShadowColors, mShadowRadius, mShadowDx, mShadowDy);
        } else {
            // A radius of 0 removes the shadow layer in TextView.
            updateTextShadow(this, mShadowColors, 0, 0, 0);
        }
    }
}
