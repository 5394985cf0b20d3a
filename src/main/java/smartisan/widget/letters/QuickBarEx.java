package smartisan.widget.letters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import mitara.widget.QuickBar;

/**
 * Letter index bar of the list screens. It is its own letter bar, which takes the padding for the
 * navigation bar.
 */
public class QuickBarEx extends QuickBar {

    public QuickBarEx(Context context) {
        super(context);
    }

    public QuickBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLetterBar() {
        return this;
    }
}
