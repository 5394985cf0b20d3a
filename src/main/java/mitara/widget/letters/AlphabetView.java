/*
 * A TextView preset for one alphabet entry: every constructor funnels into init, which centers the
 * text and makes it 16sp bold in partly transparent black.
 */
package mitara.widget.letters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AlphabetView extends TextView {


    public AlphabetView(Context context) {
        this(context, null);
    }

    public AlphabetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after super, so these values override any gravity, size, typeface or color set by XML
     * attributes or the default style.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(null, Typeface.BOLD);
        setTextColor(Color.parseColor("#5A000000"));
    }
}
