package mitara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The on/off control of an ItemSwitch row: a check box whose button drawable the row sets.
 */
public class SwitchEx extends CheckBox {
    public SwitchEx(Context context) {
        super(context);
    }

    public SwitchEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
