/*
 * Replaces TextView's own text drawing with a per-line pass over the current Layout. Every line
 * except the last, and except lines ending in a newline, is stretched to the measured view width
 * by adding equal space after each character. onDraw sets the viewWidth and baseline fields that
 * drawJustifiedLine reads. It advances baseline by one line height per line, starting from the
 * text size.
 */
package smartisan.tablet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SmartisanJustifyTextView extends TextView {

    private int viewWidth;
    private float baseline;

    public SmartisanJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawJustifiedLine(Canvas canvas, String lineString, float lineWidth) {
        float x = 0;

        // A line starting with two spaces keeps them as an indent before the justified text
        if (hasLeadingSpaces(lineString)) {
            String headString = "  "; // Two spaces
            canvas.drawText(headString, x, baseline, getPaint());
            // The indent advances x by its measured width, while the lineWidth passed in still
            // includes it, so spare space is computed against the whole line.
            x += StaticLayout.getDesiredWidth(headString, getPaint());
            lineString = lineString.substring(2);
        }

        // Spare width is shared among the gaps between characters; for viewWidth 300, lineWidth
        // 240 and 7 characters, each gap gets 60 / 6 = 10 pixels.
        float spaceSize = (viewWidth - lineWidth) / (lineString.length() - 1);
        for (int i = 0; i < lineString.length(); i++) {
            String draw = String.valueOf(lineString.charAt(i));
            float cw = StaticLayout.getDesiredWidth(draw, getPaint());
            canvas.drawText(draw, x, baseline, getPaint());
            x += cw + spaceSize;
        }

    }

    private boolean hasLeadingSpaces(String string) {
        // Only strings longer than three characters qualify, so lines of three or fewer characters
        // never get the indent treatment.
        return (string.length() > 3) && (string.charAt(0) == ' ') && (string.charAt(1) == ' ');
    }

    private boolean isJustifiable(String string) {
        // Null, empty and newline-terminated lines are drawn unstretched, keeping paragraph ends
        // flush left.
        if (string == null || string.length() == 0 || string.charAt(string.length() - 1) == '\n') {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = this.getLayout();
        if (layout == null) {
            return;
        }

        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();

        // Read on every draw, since drawJustifiedLine depends on it.
        viewWidth = getMeasuredWidth();
        String text = getText().toString();

        baseline = getTextSize();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String lineString = text.substring(start, end);
            float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
            // The final line is always drawn as-is, just like a newline-terminated one.
            if (!isJustifiable(lineString) || i >= layout.getLineCount() - 1) {
                canvas.drawText(lineString, 0, baseline, tp);
            } else {
                drawJustifiedLine(canvas, lineString, width);
            }
            baseline += getLineHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
