/*
 * Builds a settings row from an inflated layout with an icon, title, summary and a SwitchEx,
 * configured from XML attributes. The constructor applies the icon (hiding the icon view when none
 * is given), the text sizes, the title color, the summary and the initial checked state, then
 * registers an internal listener on the switch. That listener forwards each change to the listener
 * stored by setOnCheckedChangeListener, first tagging the switch with this row's view id so one
 * shared listener can tell rows apart. The remaining methods pass straight through to the child
 * views.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemSwitch extends LinearLayout {
    private static final String TAG = "ItemSwitch";
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    protected TextView mSummary;
    protected SwitchEx mSwitch;
    protected TextView mTitle;

    public ItemSwitch(Context context) {
        this(context, null);
    }

    public ItemSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.item_switch_layout, this, true);
        // The icon view is set up only here and is not kept in a field, so it cannot be changed
        // later.
        ImageView mIcon = (ImageView) root.findViewById(R.id.item_switch_icon);
        mTitle = (TextView) root.findViewById(R.id.item_switch_title);
        mSummary = (TextView) root.findViewById(R.id.item_switch_summary);
        mSwitch = (SwitchEx) root.findViewById(R.id.item_switch);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemSwitch, defStyleAttr,
                0);
        Drawable icon = ta.getDrawable(R.styleable.ItemSwitch_itemSwitchIcon);
        if (icon == null) {
            mIcon.setVisibility(GONE);
        } else {
            mIcon.setImageDrawable(icon);
        }
        // The -1 default marks an absent attribute; only positive pixel sizes replace the layout's
        // sizes for title and summary.
        int titlesize = ta.getDimensionPixelSize(R.styleable.ItemSwitch_itemSwitchTitleSize, -1);
        if (titlesize > 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlesize);
        }
        int summarysize = ta.getDimensionPixelSize(R.styleable.ItemSwitch_itemSwitchSummarySize,
                -1);
        if (summarysize > 0) {
            mSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, summarysize);
        }
        mTitle.setText(ta.getText(R.styleable.ItemSwitch_itemSwitchTitle));
        ColorStateList titleColor = ta
                .getColorStateList(R.styleable.ItemSwitch_itemSwitchTitleColor);
        if (titleColor != null) {
            mTitle.setTextColor(titleColor);
        }
        CharSequence summary = ta.getText(R.styleable.ItemSwitch_itemSwitchSummary);
        // The summary is made visible only when the attribute is present; otherwise its visibility
        // stays as the layout defines it.
        if (summary != null) {
            mSummary.setVisibility(VISIBLE);
            mSummary.setText(summary);
        }
        // The initial state is applied before the forwarding listener is registered below, so it
        // never reaches a caller's listener.
        mSwitch.setChecked(ta.getBoolean(R.styleable.ItemSwitch_itemSwitchIsEnable, false));
        ta.recycle();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes that happen while no listener is set are dropped, not queued.
                if (mOnCheckedChangeListener != null) {
                    // The row's id is boxed into the switch's tag just before forwarding, so the
                    // receiver reads it back with getTag.
                    buttonView.setTag(Integer.valueOf(getId()));
                    mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public void setButtonDrawable(int resid) {
        mSwitch.setButtonDrawable(resid);
    }

    /**
     * Both setSummary overloads always make the summary visible, even when the text is empty.
     */
    public void setSummary(CharSequence summary) {
        mSummary.setVisibility(VISIBLE);
        mSummary.setText(summary);
    }

    public void setSummary(int resid) {
        mSummary.setVisibility(VISIBLE);
        mSummary.setText(resid);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * This goes through the switch, so the forwarding listener fires if the state actually changes
     * and a listener is set.
     */
    public void setChecked(boolean isEnable) {
        mSwitch.setChecked(isEnable);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public SwitchEx getSwitch() {
        return mSwitch;
    }

    /**
     * The fields stay null until the constructor has inflated the layout. These checks let
     * setEnabled run in that case.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mSummary != null) {
            mSummary.setEnabled(enabled);
        }
        if (mSwitch != null) {
            mSwitch.setEnabled(enabled);
        }
        if (mTitle != null) {
            mTitle.setEnabled(enabled);
        }
    }
}
