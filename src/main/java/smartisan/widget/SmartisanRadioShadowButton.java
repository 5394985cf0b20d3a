/*
 * RadioButton whose text shadow colour follows its drawable state: setShadow stores a
 * ColorStateList and offsets, and each state change re-applies the shadow in the matching colour.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RadioButton;

public class SmartisanRadioShadowButton extends RadioButton {

    public SmartisanRadioShadowButton(Context context) {
        super(context);
    }

    private ColorStateList shadowColor;
    private float shadowDx, shadowDy, shadowRadius;

    private void refreshShadow() {
        // Does nothing until setShadow supplies a colour; a state with no matching colour yields
        // 0.
        if (shadowColor != null) {
            setShadowLayer(shadowRadius, shadowDx, shadowDy,
                    shadowColor.getColorForState(getDrawableState(), 0));
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        refreshShadow();
    }

    @Override
    public void setFreezesText(boolean freezesText) {
        // Any argument becomes false, so label text is never frozen into saved instance state.
        super.setFreezesText(false);
    }

    public void setShadow(ColorStateList color, float dx, float dy, float radius) {
        shadowColor = color;
        shadowDx = dx;
        shadowDy = dy;
        shadowRadius = radius;
        refreshShadow();
    }
}
