package smartisan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Text button of the bars: its text on the bar itself, with no button box of its own. The enabled
 * style only changes the look: a button shown as disabled still takes clicks.
 */
public class SmartisanButton extends Button {

    public SmartisanButton(Context context) {
        this(context, null);
    }

    public SmartisanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setEnabledStyle(boolean enabled) {
        setAlpha(enabled ? 1f : 0.5f);
    }
}
