/*
 * Builds a segmented row of radio buttons whose total width comes from the widest label.
 * setRadioList, called directly or through a string-array resource, measures every label and sets
 * availWidth to the widest label plus its background padding, times the tab count, raised to a
 * minimum dimension for two or three tabs. It then creates one button per label with a left,
 * middle or right background, applies the width to the group's layout params and checks the first
 * button. The buttons list keeps the created buttons so a position can be checked by index.
 */
package smartisan.widget;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据文字宽度确定自身宽度的分段式RadioGroup
 */
public class SmartisanRadioGroup extends RadioGroup {
    protected SmartisanRadioGroup() {
        super(null);
    }

    /**
     * Group width in pixels; setAvailWidth writes it, each setRadioList call overwrites it, and
     * both button sizing and group sizing read it.
     */
    private int availWidth;

    public void setAvailWidth(int aw) {
        availWidth = aw;
        updateLayoutWidth();
    }

    // ------------------------------ 自定义接口 Start ------------------------------

    public void setRadioCheckedPosition(int mRadioIndex) {
        // Negative or out-of-range indices, or a call before any list was set, are ignored.
        if (buttons != null && buttons.size() >= 0 && mRadioIndex >= 0
                && mRadioIndex < buttons.size()) {
            buttons.get(mRadioIndex).setChecked(true);
        }

    }

    public void setmRadioTextList(int textList) {
        // Non-positive resource ids are ignored; a missing array is logged and the current buttons
        // stay in place.
        if (textList <= 0) {
            return;
        }

        try {
            setRadioList(getContext().getResources().getStringArray(textList));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setRadioList(String... textList) {
        if (textList == null || textList.length <= 0) {
            return;
        }

        // Old buttons are removed and the list is replaced so indices match the new labels.
        removeAllViews();

        buttons = new ArrayList<SmartisanRadioShadowButton>(textList.length);

        int tabCount = textList.length;
        // For example, a widest label of 80 px including padding with three tabs gives 240, which
        // is kept only if it exceeds the three-tab minimum.
        int radioWidth = measureMaxTabWidth(textList) * tabCount;

        // 根据不同的参数指定不同的最小宽度
        if (tabCount == 2) {
            availWidth = Math.max(radioWidth, getResources().getDimensionPixelOffset(
                    WidgetDimens.radio_group_width_2tabs));
        } else if (tabCount == 3) {
            availWidth = Math.max(radioWidth, getResources().getDimensionPixelOffset(
                    WidgetDimens.radio_group_width_3tabs));
        } else {
            availWidth = radioWidth;
        }

        // availWidth must be final before this loop because each button's width is derived from
        // it.
        for (int i = 0; i < textList.length; i++) {
            SmartisanRadioShadowButton rb = new SmartisanRadioShadowButton(getContext());

            // 保存一份子元素的引用以便改变子项属性
            buttons.add(rb);

            configureButton(rb, i, textList);
        }

        updateLayoutWidth();

        // Runs after all buttons are added so the first tab starts selected.
        setRadioCheckedPosition(0);
    };

    //  ------------------------------ 自定义接口 End ------------------------------

    public static interface OnRadioCheckedListener {
        public void onRadioChecked(int index);
    }

    OnRadioCheckedListener callback;
    private List<SmartisanRadioShadowButton> buttons;

    public void setSmartisanRadioGroupCallback(final OnRadioCheckedListener mCallback) {

        callback = mCallback;

    }

    /**
     * 更新控件的宽度
     */
    private void updateLayoutWidth() {
        // Existing params are assumed to be RelativeLayout params; when none exist, params are
        // created with the computed width and wrapped height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(availWidth, LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = availWidth;
        }

        setLayoutParams(lp);
    }

    /**
     * 配置按钮属性
     */
    @SuppressWarnings("deprecation")
    private void configureButton(final SmartisanRadioShadowButton rb, final int i,
            String... textList) {
        if (textList == null || textList.length <= 0) {
            return;
        }

        // config
        rb.setText(textList[i]);
        rb.setGravity(Gravity.CENTER);
        rb.setButtonDrawable(0);
        rb.setSingleLine();
        rb.setEllipsize(TextUtils.TruncateAt.END);
        rb.setTypeface(Typeface.DEFAULT_BOLD);
        rb.setShadow(getContext().getResources().getColorStateList(
                WidgetColors.selector_smartisan_radio_btn_text_shadow_colorlist), 0, -2, 0.1f);
        rb.setTextColor(getContext().getResources().getColorStateList(
                WidgetColors.selector_smartisan_radio_btn_text_colorlist));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(WidgetDimens.semi_small_text_size));

        int bgResId = pickBackgroundResource(i, textList);
        rb.setBackgroundResource(bgResId);

        // add button to group
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(availWidth / textList.length,
                LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(rb, i, lp);

        rb.setOnClickListener(new RadioGroupClickListener(this, i));
    }

    private int pickBackgroundResource(int i, String... textList) {
        int bgResId;
        final int len = textList.length;
        // With four labels the backgrounds run left, middle, middle, right; a single label gets
        // the middle style.
        if (len == 1) {
            // 只有一个Tab时使用中间样式
            bgResId = DrawableIds.selector_smartisan_radio_group_middle;
        } else {
            if (i == 0) {
                bgResId = DrawableIds.selector_smartisan_radio_group_left;
            } else if (i == textList.length - 1) {
                bgResId = DrawableIds.selector_smartisan_radio_group_right;
            } else {
                bgResId = DrawableIds.selector_smartisan_radio_group_middle;
            }
        }
        return bgResId;
    }

    private float measureTextWidth(String text) {
        // Uses the same bold typeface and text size resource that configureButton applies, so the
        // measurement tracks the rendered label.
        Paint tp = new Paint();
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        tp.setTextSize(getResources().getDimensionPixelSize(WidgetDimens.semi_small_text_size));
        return tp.measureText(text);
    }

    private int measureMaxTabWidth(String... textList) {
        float maxTextWidth = 0;
        int maxIndex = 0;
        for (int i = 0; i < textList.length; i++) {
            float mtw = measureTextWidth(textList[i]);
            // Strict comparison keeps the earliest of equally wide labels.
            if (mtw > maxTextWidth) {
                maxTextWidth = mtw;
                maxIndex = i;
            }
        }

        // Padding comes from the background at the widest label's position, since edge and middle
        // backgrounds may be padded differently; e.g. 60.4 px of text with 10 px on each side
        // rounds to 80.
        StateListDrawable bd = (StateListDrawable) getResources().getDrawable(
                pickBackgroundResource(maxIndex, textList));
        Rect padding = new Rect();
        bd.getPadding(padding);
        return Math.round(maxTextWidth + padding.left + padding.right);
    }
}
