package app.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import compat.TextViewSmtHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * TextSizer is a utility to set text size.
 *
 */
public class TextSizer {
    /**
     * Lifts the max text size set through setTextSizeValue before applying the new size, so a
     * previous cap does not hold it down.
     */
    private static List<String> ignoredPackages;
    static {
        ignoredPackages = new ArrayList<String>();
        ignoredPackages.add("com.mitara.calculator");
        ignoredPackages.add("com.mitara.gamestore");
        ignoredPackages.add("com.mitara.weather");
        ignoredPackages.add("com.mitara.notes");
        ignoredPackages.add("com.android.email");
        ignoredPackages.add("com.mitara.recharge");
        ignoredPackages.add("com.android.musicfx");
        ignoredPackages.add("com.mitara.recorder");
        ignoredPackages.add("com.mitara.cloudgallery");
        ignoredPackages.add("com.mitara.textboom");
        ignoredPackages.add("com.sohu.inputmethod.sogou.chuizi");
    }

    /**
     * Set TextSize from a dimen value.
     *
     * @param textView
     *            the TextView to be set.
     * @param dimenId
     *            the dimen resource id, such as R.dimen.****.
     */
    public static void setTextSizeFromDimen(Context context, TextView textView,
            int dimenId) {
        TextViewSmtHelper.setMaxTextSize(textView, Float.MAX_VALUE);
        // getDimensionPixelSize rounds to whole pixels, and COMPLEX_UNIT_PX stops setTextSize from
        // scaling the value again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                .getResources().getDimensionPixelSize(dimenId));
    }

    /**
     * get image drawable's intrinsic width.
     *
     * @param drawable
     *            the image drawable whose intrinsic width will be returned.
     *
     * @return the intrinsic width for the image.
     */
    public static int getDrawableWidth(Drawable drawable) {
        // A null drawable counts as zero width rather than failing.
        if (drawable == null) {
            return 0;
        }
        // Drawables with no intrinsic size return -1 here, not 0.
        return drawable.getIntrinsicWidth();
    }

    /**
     * get image drawable's intrinsic height.
     *
     * @param drawable
     *            the image drawable whose intrinsic height will be returned.
     *
     * @return the intrinsic height for the image
     */
    public static int getDrawableHeight(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        return drawable.getIntrinsicHeight();
    }

    /**
     * measure a text view text width.
     *
     * @param textView
     *            measure the text width.
     *
     * @return the measured text width.
     */
    public static float measureTextWidth(TextView textView) {
        float measuredTextWidth = 0.0F;
        if (null == textView) {
            return measuredTextWidth;
        }
        // A fresh Paint carries only the text size, so the view's typeface and letter spacing are
        // ignored. A null view or null text measures 0.
        Paint textPaint = new Paint();
        textPaint.setTextSize(textView.getTextSize());
        CharSequence text = textView.getText();
        if (null == text) {
            return measuredTextWidth;
        }
        measuredTextWidth = textPaint.measureText(text.toString());
        return measuredTextWidth;
    }

    /**
     * Changes only the maximum size, not the current size. A null view is ignored.
     */
    public static void setTextSizeValue(TextView textView, float textSize) {
        if (null != textView) {
            TextViewSmtHelper.setMaxTextSize(textView, textSize);
        }
    }

    /**
     * dp to pixel.
     */
    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Positive values round to the nearest pixel. For example, 3dp at density 1.5 is 4.5 +
        // 0.5, which gives 5.
        return (int) (dp * scale + 0.5);
    }
}
