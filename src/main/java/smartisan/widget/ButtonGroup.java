/*
 * Builds a group of ShadowButton views that share the container's width by equal weight, and
 * offers setters for their text, activation state, background and shadow. The constructor inflates
 * the layout, reads the button count, gap flag and layout-support flag from attributes, validates
 * the count, creates and styles the buttons, and then sets up the shadow. Shadow calls go either
 * to a ButtonGroupShadow delegate or to a plain ImageView; the supportLayout flag chooses between
 * them once. Callers address buttons by zero-based position in an array sized by the count
 * attribute.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ButtonGroup extends LinearLayout {

    /**
     * Parent of every button; the background setters act on this view rather than on the group
     * itself.
     */
    private LinearLayout container;
    private ImageView shadowView;

    private int buttonCount;
    private ShadowButton[] buttons;
    /**
     * Stays null unless supportLayout is true, so every use is guarded by that same flag.
     */
    private ShadowDelegate shadowController;
    private boolean hasButtonGap;
    private boolean supportLayout;

    public ButtonGroup(Context context) {
        this(context, null);
    }



    private void initShadowController(AttributeSet attrs, int defStyle) {
        // Without layout support, the inflated ImageView draws the shadow, so it is shown at once
        // and no delegate is created.
        if(!supportLayout) {
            shadowView.setVisibility(View.VISIBLE);
            return;
        }
        shadowController = new ButtonGroupShadow(this, this, attrs, defStyle);
    }

    private void createButtons() {
        // Joined buttons get outer side padding here, while top and bottom reuse the group's own
        // padding values.
        if(!hasButtonGap) {
            int distance = getResources().getDimensionPixelSize(smartisan.widget.WidgetDimens.button_group_left_right_padding);
            container.setPadding(distance, getPaddingTop(), distance, getPaddingBottom());
        }
        buttons = new ShadowButton[buttonCount];
        int distance = getResources().getDimensionPixelSize(smartisan.widget.WidgetDimens.button_group_btn_gap);
        for(int i = 0;i < buttonCount;i++) {
            buttons[i] = new ShadowButton(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            // When gaps are on, each button after the first is pulled left by the gap dimension
            // and overlaps its neighbour. For example, a gap of 4px gives the second and later
            // buttons a margin of -4.
            if(hasButtonGap && i != 0) {
                params.leftMargin = -distance;
            }

            buttons[i].setLayoutParams(params);
            container.addView(buttons[i]);
        }
        // Styling runs after every button exists, because the joined style picks backgrounds by
        // position, which needs the final count.
        applyButtonStyles();
    }

    private boolean textSizeScaled;
    private float baseTextSize;

    private void setButtonTextSize(TextView btn) {
        if (btn == null) {
            return;
        }
        // The base size is computed once, from the first button styled, and then reused for every
        // later button and call.
        if(baseTextSize == 0) {
            Configuration config = getResources().getConfiguration();
            // The size is scaled back to a font scale of 1 and reduced to 93%. For example, 45px
            // at font scale 1.5 gives 30 × 0.93 = 27.9px.
            baseTextSize = (btn.getTextSize() / config.fontScale) * 0.93f;
            if(btn.getTextSize() / config.fontScale > baseTextSize) {
                textSizeScaled = true;
            }
        }
        // The fixed pixel size ignores later font-scale changes for buttons that use it.
        if(textSizeScaled) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        }
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public void setButtonActivated(int activatedPosition) {
        for (int i = 0; i < buttonCount; i++) {
            // At most one button is activated. A position outside 0..count-1 deactivates all of
            // them.
            buttons[i].setActivated(i == activatedPosition ? true : false);
        }
    }

    public void setButtonGroupBackground(int bgResId) {
        container.setBackgroundResource(bgResId);
    }

    public void setButtonGroupBackground(Drawable drawable) {
        container.setBackground(drawable);
    }

    public void setButtonGroupBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    /**
     * Routes to the delegate or to the ImageView, matching the choice made in
     * initShadowController.
     */
    public void setButtonGroupShadowVisibility(boolean visible) {
        if(supportLayout) {
            shadowController.setShadowVisible(visible);
        } else {
            shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShadowDrawable(int resId) {
        if(supportLayout) {
            shadowController.setShadowDrawable(resId);
        } else {
            shadowView.setBackgroundResource(resId);
        }
    }

    public ButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout must be inflated into this view before the findViewById lookups below can
        // find the container and shadow image.
        inflater.inflate(smartisan.widget.LayoutRes2.smartisan_button_group_layout, this);

        container = (LinearLayout) findViewById(smartisan.widget.WidgetIds.ll_group_button_container);
        shadowView = (ImageView) findViewById(smartisan.widget.WidgetIds.smartisan_iv_btn_group_shadow);

        TypedArray a = context.obtainStyledAttributes(attrs, smartisan.widget.ShadowAttrs.ButtonGroup, defStyle, 0);
        // The count defaults to 3, and both the gap and layout-support flags default to true.
        buttonCount = a.getInt(smartisan.widget.ShadowAttrs.ButtonGroup_button_count, 3);
        hasButtonGap = a.getBoolean(smartisan.widget.ShadowAttrs.ButtonGroup_has_button_gap, true);
        supportLayout = a.getBoolean(smartisan.widget.ShadowAttrs.ButtonGroup_support_layout, true);
        a.recycle();
        // A count of zero or less throws here, before createButtons sizes the array with it.
        checkButtonCount(buttonCount);
        createButtons();

        // Called after the buttons are created, so the delegate sees a fully populated group.
        initShadowController(attrs, defStyle);
    }

    private void applyButtonStyles() {
        for (int i = 0; i < buttonCount; i++) {
            // A single button always uses the standard style, because the left, middle and right
            // pieces only make sense with two or more. With two buttons, only the left and right
            // backgrounds are used.
            if(hasButtonGap || buttonCount <= 1) {
                buttons[i].setTextAppearance(getContext(), smartisan.widget.StyleRes.SmallButton_Standard);
                buttons[i].setBackgroundResource(smartisan.widget.DrawableIds.selector_small_btn_standard);
            } else {
                // Joined buttons: first, middle and last get their own backgrounds.
                buttons[i].setTextAppearance(getContext(), smartisan.widget.StyleRes.SmallButton_Filter);
                if(i == 0) {
                    buttons[i].setBackgroundResource(smartisan.widget.DrawableIds.selector_small_btn_filter_left);
                } else if(i == (buttonCount - 1)) {
                    buttons[i].setBackgroundResource(smartisan.widget.DrawableIds.selector_small_btn_filter_right);
                } else {
                    buttons[i].setBackgroundResource(smartisan.widget.DrawableIds.selector_small_btn_filter_middle);
                }
                // Text shadow colours and the shrunken text size apply only to joined filter
                // buttons.
                ColorStateList shadowColors = this.getResources().getColorStateList(
                        smartisan.widget.WidgetColors.filter_button_text_shadow_colors);
                buttons[i].setShadow(shadowColors, 0.10f, 0f, -2f);
                setButtonTextSize(buttons[i]);
            }

            // Every button ellipsizes at the end and stays on one line, whatever its style.
            buttons[i].setEllipsize(TextUtils.TruncateAt.END);
            buttons[i].setMaxLines(1);
        }

    }

    private void checkButtonCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("the count must be a positive value, but count=" + count);
        }
    }

    /**
     * A position outside the array throws ArrayIndexOutOfBoundsException.
     */
    public void setButtonText(int position, CharSequence text) {
        buttons[position].setText(text);
    }

    public void setButtonTextRes(int position, int resId) {
        setButtonText(position, getResources().getString(resId));
    }

    public ShadowButton getButton(int index){
        return buttons[index];
    }
}
