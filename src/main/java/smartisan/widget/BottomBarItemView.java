package smartisan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the bottom bar: its icon above its title. A tap checks it and reports the change;
 * setChecked changes the state without reporting.
 */
public class BottomBarItemView extends TextView {

    public interface OnCheckedChangeListener {
        void onItemCheckedChanged(BottomBarItemView buttonView, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;

    public BottomBarItemView(Context context) {
        this(context, null);
    }

    public BottomBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setIcon(int iconRes) {
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The selected state shows the checked look of selector icons.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (!checked) {
            setChecked(true);
            if (listener != null) {
                listener.onItemCheckedChanged(this, true);
            }
        }
        return super.performClick();
    }
}
