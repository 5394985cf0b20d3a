/*
 * Horizontal bar of equally weighted ShadowButtons, sized to the secondary bar height, whose count
 * and gap mode come from XML attributes (default 3 buttons, with gaps) or from setButtonCount.
 * Both construction and setButtonCount go through verifyButtonCount and then setupButtons, which
 * rebuilds the mBtns array, adds one child per button and styles them through
 * setButtonsAppearance. The index-based accessors read mBtns directly, so every index must lie in
 * 0..mBtnCount-1.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class ButtonGroup extends LinearLayout {
    private static final int DEFAULT_BTN_COUNT = 3;

    private ShadowButton[] mBtns;
    private int mBtnCount;
    private boolean mHasBtnGap;

    public ButtonGroup(Context context) {
        this(context, null);
    }

    public ButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonGroup(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        setOrientation(LinearLayout.HORIZONTAL);

        // If no params exist yet, new full-width ones are created; either way the height is forced
        // to the secondary bar height.
        LayoutParams params = (LayoutParams) getLayoutParams();
        int ButtonGroupHeight = getResources().getDimensionPixelSize(R.dimen.secondary_bar_height);
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, ButtonGroupHeight);
        } else {
            params.height = ButtonGroupHeight;
        }
        setLayoutParams(params);

        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.secondary_bar);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ButtonGroup, style, 0);
        mBtnCount = a.getInt(R.styleable.ButtonGroup_button_count, DEFAULT_BTN_COUNT);
        mHasBtnGap = a.getBoolean(R.styleable.ButtonGroup_has_button_gap, true);
        a.recycle();

        // Rejects zero or negative counts with IllegalArgumentException before the count is used
        // to size mBtns.
        verifyButtonCount(mBtnCount);

        setupButtons();
    }

    private void setupButtons() {
        // Without gaps the buttons sit flush as segments, so side padding is added to the group
        // itself instead.
        if (!mHasBtnGap) {
            int padding = getResources().getDimensionPixelSize(R.dimen.button_group_left_right_padding);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }

        mBtns = new ShadowButton[mBtnCount];

        int btnGap = getResources().getDimensionPixelSize(R.dimen.button_group_btn_gap);
        for (int i = 0; i < mBtnCount; i++) {
            mBtns[i] = new ShadowButton(getContext());

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 on every button splits the width evenly, e.g. three buttons each get a
            // third.
            params.weight = 1;
            // With gaps, each button after the first overlaps its left neighbour by btnGap through
            // a negative margin; the first button keeps a zero margin.
            if (mHasBtnGap && i != 0) {
                params.leftMargin = -btnGap;
            }
            mBtns[i].setLayoutParams(params);
            addView(mBtns[i]);
        }
        setButtonsAppearance();
    }

    private void verifyButtonCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("the count must be a positive value, but count=" + count);
        }
    }

    /**
     * Removes all children and builds a new mBtns array, so ShadowButton references returned
     * earlier by getButton are no longer in this group and their text is not carried over.
     */
    public void setButtonCount(int count, boolean hasGap) {
        verifyButtonCount(count);

        mBtnCount = count;
        mHasBtnGap = hasGap;
        removeAllViews();
        setupButtons();
    }

    public int getButtonCount() {
        return mBtnCount;
    }

    private void setButtonsAppearance() {
        for (int i = 0; i < mBtnCount; i++) {
            // A single button always uses the standard style, because the left, middle and right
            // filter pieces need at least two buttons; e.g. count 3 without gaps gives left,
            // middle, right.
            if (mHasBtnGap || mBtnCount <= 1) {
                mBtns[i].setTextAppearance(getContext(), R.style.SmallButton_Standard);
                mBtns[i].setBackgroundResource(R.drawable.selector_small_btn_standard);
            } else {
                mBtns[i].setTextAppearance(getContext(), R.style.SmallButton_Filter);
                if (i == 0) {
                    mBtns[i].setBackgroundResource(R.drawable.selector_small_btn_filter_left);
                } else if (i == (mBtnCount - 1)) {
                    mBtns[i].setBackgroundResource(R.drawable.selector_small_btn_filter_right);
                } else {
                    mBtns[i].setBackgroundResource(R.drawable.selector_small_btn_filter_middle);
                }

                ColorStateList colorList = getResources().getColorStateList(R.color.filter_button_text_shadow_colors);
                // Filter buttons get a text shadow of radius 0.1, no x offset and a -2 y offset,
                // coloured per state from the filter colour list.
                mBtns[i].setShadowColors(colorList, 0.1f, 0.0f, -2.0f);
            }
            mBtns[i].setMaxLines(1);
        }
    }

    /**
     * An index outside 0..mBtnCount-1 throws ArrayIndexOutOfBoundsException.
     */
    public void setButtonText(int btnIndex, CharSequence text) {
        mBtns[btnIndex].setText(text);
    }

    public void setButtonText(int btnIndex, int textId) {
        setButtonText(btnIndex, getResources().getString(textId));
    }

    public ShadowButton getButton(int btnIndex) {
        return mBtns[btnIndex];
    }

    /**
     * Activates only the button at activateIndex and deactivates the rest; an out-of-range index
     * such as -1 deactivates all of them.
     */
    public void setButtonActivated(int activateIndex) {
        for (int i = 0; i < mBtnCount; i++) {
            mBtns[i].setActivated(i == activateIndex);
        }
    }
}
