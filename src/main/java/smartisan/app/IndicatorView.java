/*
 * Page indicator view that draws one dot per page and fills the dot of the current page. Optional
 * per-page drawables take the place of the leading dots. Colors and radius come from styled
 * attributes, with resource defaults. The measured size follows from page count and radius, the
 * current page survives state save and restore, and the setters refresh the content description
 * and redraw.
 */
package smartisan.app;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import smartisan.widget.ShadowAttrs;
import smartisan.widget.StringRes;
import smartisan.widget.WidgetColors;
import smartisan.widget.WidgetDimens;

public class IndicatorView extends View {
    /**
     * Neither field is range checked by the setters; onDraw clamps both before drawing and writes
     * the clamped values back.
     */
    private int pageCount = 0;
    private int currentPage = 0;
    private final Paint pageColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    /**
     * When non-null, its entries are drawn in order in place of the first dots.
     */
    private ArrayList<PageDrawables> pages;
    /**
     * Pairs the drawable used when the page is current with the one used otherwise.
     */
    public static class PageDrawables {
        Drawable normalDrawable;
        Drawable selectedDrawable;
    }
    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        int defaultPageColor = res.getColor(WidgetColors.default_circle_indicator_page_color);
        int defaultFillColor = res.getColor(WidgetColors.default_circle_indicator_fill_color);
        float defaultRadius = res.getDimension(WidgetDimens.default_circle_indicator_radius);

        // defStyle is the default style attribute; the TypedArray is recycled once colors and
        // radius are read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                ShadowAttrs.IndicatorView, defStyle, 0);

        pageColorPaint.setStyle(Paint.Style.FILL);
        pageColorPaint.setColor(a.getColor(ShadowAttrs.IndicatorView_pageColor, defaultPageColor));

        fillColorPaint.setStyle(Paint.Style.FILL);
        fillColorPaint.setColor(a.getColor(ShadowAttrs.IndicatorView_fillColor, defaultFillColor));

        backgroundPaint.setColor(Color.TRANSPARENT);

        radius = a.getDimension(ShadowAttrs.IndicatorView_radius, defaultRadius);

        a.recycle();

    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Dots of diameter 2r with 2r gaps between them, plus 1 px. Example: r=4, three pages,
            // no padding gives 24+16+1 = 41.
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + (pageCount * 2 * radius) + (pageCount - 1) * 2 * radius + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // 4r+1 plus padding: the dot centre sits at paddingTop+2r, leaving r above and below
            // the dot. With r=4 the result is 17 px plus padding.
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1 + 2 * radius);
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A negative count returns before currentPage is touched. Counts above 25 are stored as
        // 25. currentPage is then clamped to [0, pageCount-1]; with a count of 0 it becomes -1,
        // but the pageCount<=1 return follows, so nothing is drawn for zero or one page.
        if (pageCount < 0) {
            return;
        } else if (pageCount > 25) {
            pageCount = 25;
        }

        if (currentPage < 0) {
            currentPage = 0;
        }

        if (currentPage >= pageCount) {
            currentPage = pageCount - 1;
        }
        if (pageCount <= 1) {
            return;
        }

        int viewWidth = getWidth();
        int viewPaddingLeft = getPaddingLeft();
        int viewPaddingRight = getPaddingRight();
        int viewPaddingTop = getPaddingTop();

        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        // Each cell is a dot diameter plus one equal gap, so dot centres are 4r apart.
        float cellDiameter = 2 * radius;
        float cellWidth = 4 * radius;
        float positionY = viewPaddingTop + cellDiameter;
        // Centre of the first dot, so the whole row is centred in the padded width. Example: width
        // 41, no padding, r=4, three pages gives 20.5 - 20 + 4 = 4.5, and the centres are at 4.5,
        // 20.5 and 36.5.
        float positionX = (viewWidth - viewPaddingLeft - viewPaddingRight) / 2f
                - (cellWidth / 2) * ((pageCount * 2 - 1) / 2f) + (viewPaddingLeft + radius);
        int imageWidths = 0;
        int imagesCount = 0;
        // Each image uses its selected drawable when its index equals currentPage. The images are
        // laid side by side from positionX and centred vertically on positionY.
        if (pages != null) {
            imagesCount = pages.size();
            Drawable drawable = null;
            for (int i = 0; i < imagesCount; i++) {
                PageDrawables pageDrawables = pages.get(i);
                if(currentPage == i){
                    drawable = pageDrawables.selectedDrawable;
                } else {
                    drawable = pageDrawables.normalDrawable;
                }
                int imageWidth = drawable.getIntrinsicWidth();
                int imageHeight = drawable.getIntrinsicHeight();
                // The offset is the sum of the widths of the earlier images rather than cellWidth,
                // so wide images push later images right; the dots below keep their cell grid.
                int left = (int) (positionX - imageWidth /2 + imageWidths);
                int top = (int) (positionY -imageHeight /2);
                imageWidths += imageWidth;
                drawable.setBounds(left, top, left + imageWidth , top + imageHeight);
                drawable.draw(canvas);
            }
        }
        // Dots are drawn only for pages after the images, still at positionX + i*cellWidth.
        for (int i = imagesCount; i < pageCount; i++) {
            float dX = positionX + i * cellWidth;
            canvas.drawCircle(dX, positionY, radius, pageColorPaint);
        }
        // The fill dot is drawn over the page dot only when the current page has no image.
        if (currentPage >= imagesCount) {
            canvas.drawCircle(positionX + currentPage * cellWidth, positionY,
                    radius, fillColorPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = measureWidth(widthMeasureSpec);
        int heightMeasure = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Expects the SavedState produced by onSaveInstanceState; only the page index is restored.
        // pageCount is not saved.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        currentPage = savedState.savedPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.savedPage = currentPage;
        return savedState;
    }

    public void setFillColor(int fillColor) {
        fillColorPaint.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        pageColorPaint.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * The description is formatted with the unclamped currentPage+1 and pageCount. For example,
     * currentPage 0 and five pages pass 1 and 5.
     */
    public void setState(int pageCount) {
        this.pageCount = pageCount;
        String strContentDe = getContext().getResources().getString(
                StringRes.indicator_content_des,
                currentPage + 1, this.pageCount);
        this.setContentDescription(strContentDe);
        invalidate();
    }

    public void setPageCountAndCurrent(int pageCount, int currentPage) {
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        String strContentDe = getContext().getResources().getString(StringRes.indicator_content_des,
                this.currentPage + 1, this.pageCount);
        this.setContentDescription(strContentDe);
        invalidate();
    }

    /**
     * The Parcel constructor reads savedPage after the base state, in the same order writeToParcel
     * writes it.
     */
    static class SavedState extends BaseSavedState {

        int savedPage;
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcel in) {
            super(in);
            savedPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedPage);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

    }

}
