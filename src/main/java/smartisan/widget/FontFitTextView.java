/*
 * Shrinks a TextView's text size until the current text fits the content width, but not below a
 * minimum size in pixels. The fit runs again when the view is measured, when its width changes,
 * when the text changes and when the minimum is set. Trial sizes are tested on a private Paint
 * copied from the view's paint, so the shown size changes only through setTextSize.
 */
package smartisan.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {
    private float minTextSize;
    private final Paint textPaint;

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FontFitTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.textPaint = new Paint();
        this.minTextSize = getContext().getResources().getDimension(WidgetDimens.font_fit_min_size);
    }

    private float getFontHeight() {
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    @Override // android.widget.TextView, android.view.View
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // This uses the width that was just measured, because getWidth is only set after layout.
        adjustTextSize(getText().toString(), getMeasuredWidth());
    }

    @Override // android.view.View
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        // Only a change in width can change the fit.
        if (i != i3) {
            adjustTextSize(getText().toString(), i);
        }
    }

    @Override // android.widget.TextView
    protected void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        adjustTextSize(charSequence.toString(), getWidth());
    }

    public void setMinTextSize(float f) {
        this.minTextSize = f;
        if (f > getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
        }
        adjustTextSize(getText().toString(), getWidth());
    }

    // Binary-searches a text size no smaller than minTextSize so the text fits the width,
    // then shrinks it further if the font is taller than the measured height.
    private void adjustTextSize(String str, int i) {
        float f;
        // At zero width the view has no size yet. textPaint is still null if TextView's
        // constructor reports the initial text before this constructor's body runs.
        if (i <= 0 || this.textPaint == null) {
            return;
        }
        int paddingLeft = (i - getPaddingLeft()) - getPaddingRight();
        this.textPaint.set(getPaint());
        float measureText = this.textPaint.measureText(str);
        float f2 = paddingLeft;
        // Text that already fits keeps its size, so the text is never enlarged here.
        if (measureText > f2) {
            float textSize = getTextSize();
            float f3 = this.minTextSize;
            if (textSize > f3) {
                // textSize stays a size known to be too wide, and f3 stays the minimum or a size
                // that fits. Example: starting from 40 and 10, size 25 is too wide and 17.5 fits,
                // which narrows the range to 17.5 to 25.
                while (true) {
                    float f4 = textSize - f3;
                    if (f4 <= 0.5f) {
                        break;
                    }
                    float f5 = (textSize + f3) / 2.0f;
                    this.textPaint.setTextSize(f5);
                    if (this.textPaint.measureText(str) >= f2) {
                        textSize = f5;
                    } else {
                        f3 = f5;
                    }
                }
                // If the font, at the last size tried, is taller than the measured height, a
                // second search between the minimum and f3 keeps f6.
                if (f3 > this.minTextSize + 0.5f) {
                    float measuredHeight = getMeasuredHeight();
                    if (getFontHeight() > measuredHeight) {
                        float f6 = this.minTextSize;
                        while (true) {
                            float f7 = f3 - f6;
                            if (f7 <= 0.5f) {
                                break;
                            }
                            float f8 = (f3 + f6) / 2.0f;
                            this.textPaint.setTextSize(f8);
                            if (getFontHeight() >= measuredHeight) {
                                f3 = f8;
                            } else {
                                f6 = f8;
                            }
                        }
                        f = f6;
                    } else {
                        f = f3;
                    }
                } else {
                    f = f3;
                }
                // Pixels, matching how minTextSize and getTextSize are measured.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
            }
        }
    }
}
