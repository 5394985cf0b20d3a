/*
 * Button that reads a shadow color list, offsets and radius from styled attributes and passes them
 * to ShadowTextView.updateTextShadow. It does this once in the constructor and again on every
 * drawable-state change. The setters only store values and call refreshDrawableState, which leads
 * to drawableStateChanged and reapplies the shadow.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

public class ShadowButton extends Button {
    private ColorStateList mShadowColors;
    private float mShadowRadius, mShadowDx, mShadowDy;
    private boolean mEnableShadow = true;

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        // Uses the platform button style as the default style, which the attribute lookup also
        // receives.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowButton,
                defStyle, 0);
        mShadowColors = a.getColorStateList(R.styleable.ShadowButton_shadowColors);
        mShadowDx = a.getFloat(R.styleable.ShadowButton_android_shadowDx, 0);
        mShadowDy = a.getFloat(R.styleable.ShadowButton_android_shadowDy, 0);
        mShadowRadius = a.getFloat(R.styleable.ShadowButton_android_shadowRadius, 0);
        a.recycle();
        ShadowTextView.updateTextShadow(this, mShadowColors, mShadowRadius, mShadowDx, mShadowDy);
    }

    public void setShadowColors(ColorStateList shadowColors, float shadowRadius, float shadowDx, float shadowDy) {
        mShadowColors = shadowColors;
        mShadowRadius = shadowRadius;
        mShadowDx = shadowDx;
        mShadowDy = shadowDy;
        refreshDrawableState();
    }

    /**
     * When disabled, the shadow is reapplied with radius and offsets of 0; the colors and stored
     * values are kept for re-enabling.
     */
    public void setShadowEnable(boolean enable) {
        mEnableShadow = enable;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mEnableShadow) {
            ShadowTextView.updateTextShadow(this, mShadowColors, mShadowRadius, mShadowDx, mShadowDy);
        } else {
            ShadowTextView.updateTextShadow(this, mShadowColors, 0, 0, 0);
        }
    }
}
