/*
 * A Button that tints its text shadow from a state-dependent color list and, for button styles 2
 * and 3, also draws a nine-patch background shadow chosen by enabled and pressed state. The
 * constructors funnel into initAttributes, which reads the styled attributes, applies the text
 * shadow, fills the shadow bitmap cache shared by all instances and sizes the title text.
 * setEnabled and setPressed pick the matching shadow bitmap again, and drawableStateChanged
 * reapplies the text shadow, stripped when shadowEnabled is false. While the button is disabled
 * and a disabled-click listener is set, touches inside its visible area are consumed, and
 * ACTION_UP fires that listener.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import compat.ViewHelper;
import app.view.DeviceTypeHelper;
import app.view.TextSizer;

public class ShadowButton extends Button {

    public enum ButtonType {
        HIGH_LIGHT,
        RED,
        STANDARD
    }

    public enum ButtonColor {
        HIGH_LIGHT,
        RED,
        WHITE,
        GRAY
    }

    public interface OnDisabledClickListener {
        void onDisabledClick();
    }

    /**
     * Lazily filled cache of six decoded shadow bitmaps shared across instances: slots 0-2 hold
     * style 2 (normal, pressed, disabled) and slots 3-5 hold style 3 in the same order.
     */
    private static Bitmap[] shadowBitmaps;
    /**
     * True only when the backgroundShadow attribute resolved to a resource; it gates bitmap
     * loading and the shadow updates in setEnabled and setPressed.
     */
    private boolean hasShadowDrawable;
    private boolean shadowEnabled = true;
    /**
     * Style 0 or 1 skips title resizing; styles 2 and 3 select the long or shrink-long shadow set
     * and the slot base in shadowBitmaps.
     */
    private int buttonStyle;
    private ColorStateList shadowColors;
    private ColorStateList standardTextColors;
    private ColorStateList highlightTextColors;
    private float shadowDx, shadowDy, shadowRadius;
    private Paint shadowPaint = new Paint();
    private OnDisabledClickListener disabledClickListener;

    /**
     * The order normal, pressed, disabled must match the offsets 0, 1, 2 that getShadowBitmap adds
     * to the slot base.
     */
    private final int[] longShadowRes = new int[]{
            DrawableIds.long_btn_shadow_normal, DrawableIds.long_btn_shadow_pressed, DrawableIds.long_btn_shadow_disable
    };

    private final int[] shrinkLongShadowRes = new int[]{
            DrawableIds.shrink_long_btn_shadow_normal, DrawableIds.shrink_long_btn_shadow_pressed, DrawableIds.shrink_long_btn_shadow_disable
    };

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, WidgetStyleables.ShadowButton, defStyleAttr, defStyleRes);
        shadowColors = a.getColorStateList(WidgetStyleables.ShadowButton_shadowColors);
        shadowDx = a.getFloat(WidgetStyleables.ShadowButton_android_shadowDx, 0f);
        shadowDy = a.getFloat(WidgetStyleables.ShadowButton_android_shadowDy, 0f);
        shadowRadius = a.getFloat(WidgetStyleables.ShadowButton_android_shadowRadius, 0f);
        // -1 marks an absent attribute; only whether a value was present is kept.
        int resId = a.getResourceId(WidgetStyleables.ShadowButton_backgroundShadow, -1);
        buttonStyle = a.getInt(WidgetStyleables.ShadowButton_shadowButtonStyle, 0);
        a.recycle();
        ShadowTextView.applyShadow(this, shadowColors, shadowRadius, shadowDx, shadowDy);
        hasShadowDrawable = resId != -1;
        if (hasShadowDrawable) {
            loadBitmaps();
            applyShadowBackground(isEnabled(), false);
        }
        standardTextColors = getResources().getColorStateList(WidgetColors.small_button_standard_text_color);
        highlightTextColors = getResources().getColorStateList(WidgetColors.highlight_button_text_colors);
        // Any setText call made from the superclass constructor reaches adjustTitleText while
        // buttonStyle is still 0, so it returns early; this call does the sizing once the style is
        // known.
        adjustTitleText();
    }

    /**
     * Acts only on Smartisan-brand devices at API 26 or higher. It wraps the state's bitmap in a
     * NinePatch using its own chunk, and passes the left and top gaps for both the left/right and
     * the top/bottom insets. Any exception is printed and swallowed, which leaves the previous
     * shadow in place.
     */
    private void applyShadowBackground(boolean enabled, boolean pressed) {
        if (!DeviceTypeHelper.isSmartisanBrand()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Bitmap b = getShadowBitmap(enabled, pressed);
                // Null comes back for any style other than 2 or 3, so nothing is drawn for those.
                if (b == null) {
                    return;
                }
                NinePatch np = new NinePatch(b, b.getNinePatchChunk());
                int leftGap = getResources().getDimensionPixelOffset(WidgetDimens.shadow_button_bg_shadow_left_gap);
                int topGap = getResources().getDimensionPixelOffset(WidgetDimens.shadow_button_bg_shadow_top_gap);
                ViewHelper.setShadowProperty(this, np, shadowPaint, leftGap, topGap, leftGap, topGap);
                setElevation(0.1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (shadowEnabled) {
            // Re-reads the shadow color for the new drawable state, so pressed or disabled states
            // can use their own color.
            ShadowTextView.applyShadow(this, shadowColors, shadowRadius, shadowDx, shadowDy);
        } else {
            // A zero radius removes the shadow layer entirely, regardless of the color.
            ShadowTextView.applyShadow(this, shadowColors, 0f, 0f, 0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchInDisabledButton(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP && disabledClickListener != null) {
                disabledClickListener.onDisabledClick();
            }
            // Returning true for every action consumes the whole gesture, so the disabled button
            // shows no press feedback and performs no normal click.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (hasShadowDrawable) {
            // Passes the current pressed state so the enabled or disabled bitmap is chosen
            // consistently.
            applyShadowBackground(enabled, isPressed());
        }
    }

    public void setMaxTitleSize(float maxTitleSize) {
        TextSizer.setTextSizeValue(this, maxTitleSize);
    }

    public void setOnDisabledClickListener(OnDisabledClickListener listener) {
        disabledClickListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (hasShadowDrawable) {
            applyShadowBackground(isEnabled(), pressed);
        }
    }

    /**
     * refreshDrawableState triggers drawableStateChanged, which applies the shadow or strips it.
     */
    public void setShadowEnable(boolean enabled) {
        shadowEnabled = enabled;
        refreshDrawableState();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        adjustTitleText();
    }

    /**
     * The text is first reset to semi_large_text_size on every call, so a shorter new text can
     * grow back. If the measured width exceeds shadow_button_text_max_width, or a positive
     * getMaxWidth(), it shrinks to common_max_size. For example, with a 300px limit, 320px text is
     * shrunk and 280px text keeps the larger size.
     */
    private void adjustTitleText() {
        if (buttonStyle == 0 || buttonStyle == 1) {
            return;
        }
        TextSizer.setTextSizeFromDimen(getContext(), this, WidgetDimens.semi_large_text_size);
        int maxWidth = getResources().getDimensionPixelSize(WidgetDimens.shadow_button_text_max_width);
        int textWidth = (int) TextSizer.measureTextWidth(this);
        int viewWidth = getMaxWidth();
        // && binds tighter than ||, so the view's max width only counts when it is greater than 0.
        if (textWidth > maxWidth || viewWidth > 0 && textWidth > viewWidth) {
            setMaxTitleSize(getResources().getDimensionPixelSize(WidgetDimens.common_max_size));
        }
    }

    /**
     * Slot base is (buttonStyle - 2) * 3, so style 2 fills slots 0-2 and style 3 fills slots 3-5.
     * Only empty slots are decoded, so each bitmap is decoded once per process and reused by later
     * buttons.
     */
    private void loadBitmaps() {
        if (buttonStyle != 2 && buttonStyle != 3) {
            return;
        }
        if (shadowBitmaps == null) {
            shadowBitmaps = new Bitmap[6];
        }
        int[] batch = buttonStyle == 2 ? longShadowRes : shrinkLongShadowRes;
        int count = batch.length;
        for (int i = 0; i < count; i++) {
            int base = (buttonStyle - 2) * 3;
            if (shadowBitmaps[base + i] == null) {
                shadowBitmaps[base + i] = BitmapFactory.decodeResource(getResources(), batch[i]);
            }
        }
    }

    /**
     * Enabled picks base + 0, or base + 1 when pressed; disabled always picks base + 2, whatever
     * the pressed state. For example, style 3, enabled and pressed gives slot 4.
     */
    private Bitmap getShadowBitmap(boolean enabled, boolean pressed) {
        if (buttonStyle != 2 && buttonStyle != 3) {
            return null;
        }
        int base = (buttonStyle - 2) * 3;
        return enabled ? shadowBitmaps[base + (pressed ? 1 : 0)] : shadowBitmaps[base + 2];
    }

    /**
     * The new values take effect through refreshDrawableState; if shadows are turned off, radius
     * and offsets are still zeroed when applied.
     */
    public void setShadow(ColorStateList colors, float radius, float dx, float dy) {
        shadowColors = colors;
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        refreshDrawableState();
    }

    /**
     * Style 3 takes the shrink selectors and every other style takes the long ones. WHITE uses the
     * standard text colors and turns the text shadow off; the other colors use the highlight text
     * colors with the shadow on. A null color changes nothing.
     */
    public void setButtonColor(ButtonColor buttonColor) {
        if (buttonColor == null) {
            return;
        }
        int resId = -1;
        boolean enableShadow = true;
        boolean isShrinkButton = buttonStyle == 3;
        ColorStateList standardTextColor = highlightTextColors;
        switch (buttonColor) {
            case HIGH_LIGHT:
                resId = isShrinkButton ? DrawableIds.shrink_long_btn_highlight_selector : DrawableIds.selector_long_btn_highlight;
                standardTextColor = highlightTextColors;
                break;
            case RED:
                resId = isShrinkButton ? DrawableIds.shrink_long_btn_red_selector : DrawableIds.selector_long_btn_red;
                standardTextColor = highlightTextColors;
                break;
            case GRAY:
                resId = isShrinkButton ? DrawableIds.shrink_long_btn_gray_selector : DrawableIds.selector_long_btn_gray;
                standardTextColor = highlightTextColors;
                break;
            case WHITE:
                resId = isShrinkButton ? DrawableIds.shrink_long_btn_white_selector : DrawableIds.selector_long_btn_white;
                standardTextColor = standardTextColors;
                enableShadow = false;
                break;
        }
        // resId stays -1 only if no case matched, so a match swaps background, text color and
        // shadow together.
        if (resId > 0) {
            setBackgroundResource(resId);
            setTextColor(standardTextColor);
            setShadowEnable(enableShadow);
        }
    }

    /**
     * Only reports a hit while the button is disabled and a listener exists. It compares raw event
     * coordinates with the view's global visible rectangle.
     */
    private boolean isTouchInDisabledButton(MotionEvent event) {
        if (!isEnabled() && disabledClickListener != null) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }
}
