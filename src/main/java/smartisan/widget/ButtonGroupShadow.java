/*
 * Shadow settings for a ButtonGroup: the shadow is visible by default and uses the secondary bar
 * shadow drawable. onShadowUpdated only defers to ShadowDelegate.
 */
package smartisan.widget;

import android.util.AttributeSet;
import android.view.View;

class ButtonGroupShadow extends ShadowDelegate {
    final ButtonGroup buttonGroup;

    ButtonGroupShadow(ButtonGroup buttonGroup, View view, AttributeSet attributeSet, int i) {
        super(view, attributeSet, i);
        this.buttonGroup = buttonGroup;
    }

    @Override
    protected void onShadowUpdated() {
        super.onShadowUpdated();
    }

    @Override
    boolean getDefaultShadowVisible() {
        return true;
    }

    @Override
    int getDefaultShadowRes() {
        return DrawableIds.smartisan_secondary_bar_shadow;
    }
}
