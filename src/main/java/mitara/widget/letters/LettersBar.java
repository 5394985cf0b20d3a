/*
 * Draws a vertical index bar of LBLetter entries and reports touched entries to a listener.
 * onMeasure caches the height. onDraw then picks the entries that fit via
 * calculateVisibleLettersIndexes, spaces them with calculateDotPaddingHeight and draws each one as
 * text, symbol bitmaps or a dot. dispatchTouchEvent and setSettled share mChosenLetterIndex and
 * mShowBg, which the drawing helpers read to pick colors, icons and the background. setLetters
 * must supply a non-empty list before the view is measured, drawn or touched, because the list
 * size is used as a divisor and the list is indexed.
 */
package mitara.widget.letters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mitara.widget.R;

public class LettersBar extends View {

    private Context mContext;
    /**
     * Index into mLetters of the highlighted entry, or -1 for none; isHolderState tests for -1.
     */
    private int mChosenLetterIndex = -1;
    /**
     * While false, ACTION_DOWN still moves the selection, but MOVE and UP do not notify the
     * listener. Entries are then drawn in the has-chosen color with no highlight icon.
     */
    private boolean mSettled = true;
    private boolean mShowBg;
    private LBListener mListener;

    private int mMeasuredHeight = 0; //height from an EXACTLY or AT_MOST spec, otherwise 0
    private Paint mLetterPaint = new Paint();
    private List<LBLetter> mLetters;

    private int mLettersBarWidth;
    private int mLetterFontSize;
    private int mSymbolIconXOffset;
    private int mSymbolIconYOffset;

    private Bitmap mHighlightIcon;
    private int mHighlightIconX;
    private int mHighlightIconY;
    private int mLetterFontXOffset;
    int mHasChosenLetterFontColor;

    int mNoChosenLetterFontColor;
    private Bitmap mDotIcon;
    private int mDotIconYOffset;
    private int mDotIconXOffset;
    private int mSingleLetterMinHeight;

    public interface LBListener {
        /**
         * Return true to accept the letter; only then does the bar move its highlight to it.
         */
        boolean onLetterChanged(String letter);
    }

    public void setLetters(List<LBLetter> letters) {
        mLetters = letters;
    }

    public void setListener(LBListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Settling clears any selection, while unsettling keeps it.
     */
    public void setSettled(boolean settled) {
        this.mSettled = settled;
        if (mSettled) {
            mChosenLetterIndex = -1;
        }
        invalidate();
    }

    public void setShowBg(boolean showBg) {
        mShowBg = showBg;
    }

    public LettersBar(Context context) {
        this(context, null);
    }

    public LettersBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LettersBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads sizes, colors and bitmaps once; the shared paint starts at the default letter size,
     * which drawLetter switches per entry.
     */
    private void init(Context context) {
        this.mContext = context;
        Resources resources = mContext.getResources();
        mLettersBarWidth = resources.getDimensionPixelOffset(R.dimen.letters_bar_width);
        mSingleLetterMinHeight = resources.getDimensionPixelSize(R.dimen.letters_bar_single_letter_min_height);
        mLetterFontSize = resources.getDimensionPixelOffset(R.dimen.letters_bar_letter_font_size);
        mLetterFontXOffset = resources.getDimensionPixelOffset(R.dimen.letters_bar_letter_font_x_offset);
        mHighlightIcon = BitmapFactory.decodeResource(resources, R.drawable.letters_bar_highlight_icon);
        mHighlightIconX = resources.getDimensionPixelOffset(R.dimen.letters_bar_highlight_icon_x);
        mHighlightIconY = resources.getDimensionPixelOffset(R.dimen.letters_bar_highlight_icon_y);
        mSymbolIconXOffset = resources.getDimensionPixelOffset(R.dimen.letters_bar_symbol_x);
        mSymbolIconYOffset = resources.getDimensionPixelOffset(R.dimen.letters_bar_symbol_y);
        mHasChosenLetterFontColor = resources.getColor(R.color.has_chosen_letter_font_color);
        mNoChosenLetterFontColor = resources.getColor(R.color.no_chosen_letter_font_color);
        mDotIcon = BitmapFactory.decodeResource(resources, R.drawable.letters_bar_dot);
        mDotIconYOffset = resources.getDimensionPixelSize(R.dimen.letters_bar_dot_y_offset);
        mDotIconXOffset = resources.getDimensionPixelOffset(R.dimen.letters_bar_dot_x_offset);
        mLetterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mLetterPaint.setTextSize(mLetterFontSize);
        mLetterPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached apart from getHeight, so the layout calculations see 0 under an UNSPECIFIED
        // height spec.
        mMeasuredHeight = measureHeight(heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Super's result is ignored and every event is consumed, so the bar keeps receiving the
        // gesture after ACTION_DOWN.
        super.dispatchTouchEvent(event);
        final int action = event.getAction();
        final float y = event.getY();
        int oldChoose = mChosenLetterIndex;
        // Maps the touch evenly over all entries, not only the visible ones: with height 400, 27
        // entries and y 100, 100 / 400 * 27 = 6.75 gives index 6. Touches outside the view can
        // yield indexes outside the list, which each case range-checks.
        int index = (int) (y / getHeight() * mLetters.size());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // DOWN selects without asking the listener and regardless of mSettled.
                if (oldChoose != index) {
                    if (index >= 0 && index < mLetters.size()) {
                        mChosenLetterIndex = index;
                    }
                }
                mShowBg = true;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // MOVE reports only when the finger reaches a different entry, and the highlight
                // follows only if the listener accepts.
                if (mSettled && (oldChoose != index)) {
                    if (mListener != null && (index >= 0 && index < mLetters.size())
                            && mListener.onLetterChanged(mLetters.get(index).getLetter())) {
                        mChosenLetterIndex = index;
                    }
                }
                mShowBg = true;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears the release position, then the selection is cleared and the
                // background hidden; when unsettled, both are left unchanged.
                if (mSettled) {
                    if (mListener != null && (index >= 0 && index < mLetters.size())
                            && mListener.onLetterChanged(mLetters.get(index).getLetter())) {
                        mChosenLetterIndex = index;
                    }
                    mChosenLetterIndex = -1;
                    mShowBg = false;
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mShowBg || !mSettled) {
            setBackground(getResources().getDrawable(R.drawable.letters_bar_background));
        } else {
            setBackground(null);
        }

        // Padding depends on the chosen indexes, and dots appear only when some entries were
        // skipped and spare height remains.
        ArrayList<Integer> visibleLettersIndexes = calculateVisibleLettersIndexes();
        int dotPaddingHeight = calculateDotPaddingHeight(visibleLettersIndexes);
        boolean drawDot = dotPaddingHeight > 0 && visibleLettersIndexes.size() < mLetters.size();
        // Dividing by size + 0.5 leaves half a slot spare; the result never drops below the
        // minimum letter height.
        float singleHeight = getSingleLetterHeight(getHeight()); //calculate single letter height
        int currentIndex = 0;
        for (int index : visibleLettersIndexes) {
            float letterWidth = mLetterPaint.measureText(mLetters.get(index).getLetter());
            float x = mLetterFontXOffset - (letterWidth / 2);
            // currentIndex counts slots, letters and dots alike; each slot is singleHeight +
            // dotPaddingHeight tall, and y is its vertical middle.
            float y = (currentIndex++) * (singleHeight + dotPaddingHeight) + (singleHeight / 2);

            drawHighlightIcon(index, canvas, x, y);

            if (mLetters.get(index).getType() == LBLetter.TYPE_SYMBOL) {
                drawSymbol(index, canvas, x, y);
            } else {
                drawLetter(index, canvas, x, y, currentIndex - 1, singleHeight, dotPaddingHeight);
            }

            if (drawDot && (index != mLetters.size() - 2)) { //no extra slot when the next visible letter is the last one
                // Passing currentIndex++ puts the dot in the slot after its letter and pushes the
                // next letter one slot lower.
                drawDot(index, canvas, x, y, currentIndex++, singleHeight, dotPaddingHeight);
            }
        }
        canvas.restore();
    }

    private void drawHighlightIcon(int index, Canvas canvas, float x, float y) {
        // Drawn at a fixed x, raised by mHighlightIconY from the slot middle, and hidden while
        // unsettled.
        if (isTouchedLetter(index) && mSettled) {
            canvas.drawBitmap(mHighlightIcon, mHighlightIconX, y - mHighlightIconY, null);
        }
    }

    private void drawSymbol(int index, Canvas canvas, float x, float y) {
        float symbolX = x - mSymbolIconXOffset;
        float symbolY = y - mSymbolIconYOffset;
        Bitmap[] symbolBitmaps = mLetters.get(index).getLetterBitmaps();
        // Touched when this entry is chosen and the bar is settled, normal when settled with
        // nothing chosen, holder otherwise, which includes every entry while unsettled.
        if (isTouchedLetter(index) && mSettled) {
            canvas.drawBitmap(symbolBitmaps[LBLetter.ICON_STATUS_TOUCHED], symbolX, symbolY, null);
        } else if (!isHolderState() && mSettled) {
            canvas.drawBitmap(symbolBitmaps[LBLetter.ICON_STATUS_NORMAL], symbolX, symbolY, null);
        } else {
            canvas.drawBitmap(symbolBitmaps[LBLetter.ICON_STATUS_HOLDER], symbolX, symbolY, null);
        }
    }

    private void drawLetter(int index, Canvas canvas, float x, float y, int currentIndex, float singleHeight, int dotPaddingHeight) {
        // The paint is shared, so each branch sets both color and fake bold to undo the previous
        // entry's settings.
        if (isTouchedLetter(index) && mSettled) {
            mLetterPaint.setColor(Color.WHITE);
            mLetterPaint.setFakeBoldText(true);
        } else {
            int color = (!isHolderState() && mSettled ? mNoChosenLetterFontColor : mHasChosenLetterFontColor);
            mLetterPaint.setColor(color);
            mLetterPaint.setFakeBoldText(false); //reset
        }

        String letter = mLetters.get(index).getLetter();
        // Entries starting with a dot are drawn as the dot bitmap in their own slot instead of as
        // text.
        if (letter.startsWith(".")) {
            drawDot(index, canvas, x, y, currentIndex, singleHeight, dotPaddingHeight);
        } else {
            if (mLetters.get(index).getType() == LBLetter.TYPE_LOCALE_LETTER) {
                // Locale letters use a fixed size of 34 px; the else branch restores the
                // configured size so it does not carry over to later entries.
                mLetterPaint.setTextSize(34);
                mLetterPaint.setFakeBoldText(true);
            } else {
                mLetterPaint.setTextSize(mLetterFontSize);//reset
            }
            canvas.drawText(letter, x, y + 24, mLetterPaint);
        }
    }

    private void drawDot(int index, Canvas canvas, float x, float y, int currentIndex, float singleHeight, int dotPaddingHeight) {
        // All operands are ints, so the halving truncates before widening to float. The x and y
        // arguments are ignored, and the position comes from the slot index alone.
        float dotX = (mLettersBarWidth - mDotIconXOffset - mDotIcon.getWidth()) / 2;
        float dotY = currentIndex * (singleHeight + dotPaddingHeight) + (singleHeight / 2) - mDotIconYOffset;
        canvas.drawBitmap(mDotIcon, dotX, dotY, null);
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int measuredHeight = 0;

        // UNSPECIFIED yields 0, which with a positive minimum height makes
        // calculateVisibleLettersIndexes use its smallest step, 2.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            measuredHeight = specSize;
        }
        return measuredHeight;
    }

    private float getSingleLetterHeight(int measuredHeight) {
        return Math.max(measuredHeight / (mLetters.size() + 0.5f), mSingleLetterMinHeight);
    }

    private ArrayList<Integer> calculateVisibleLettersIndexes() {
        ArrayList<Integer> visibleLettersIndexes = new ArrayList<Integer>();
        int step = 1; //step is 1, all letters in mLetters will be added.
        // Thinning starts once the height per entry drops below the minimum. Example: 27 entries,
        // height 400, minimum 20 gives 400 / 27 = 14 < 20, so step = max(2, ceil(27 / (400 / 20 -
        // 2)) * 2) = max(2, 2 * 2) = 4.
        if (mMeasuredHeight / mLetters.size() < mSingleLetterMinHeight) {
            step = Math.max(2, (int) Math.ceil(1f * mLetters.size() / (mMeasuredHeight / mSingleLetterMinHeight - 2)) * 2);
        }

        // The first entry always shows, the loop adds every step-th index before the last, and the
        // last is appended separately. With step 4 and 27 entries this gives 0, 4, 8, 12, 16, 20,
        // 24, 26.
        visibleLettersIndexes.add(0);
        if (step < mLetters.size() / 2) {
            for (int i = step; i < mLetters.size() - 1; i += step) {
                visibleLettersIndexes.add(i);
            }
        }

        if (step < mLetters.size()) {
            visibleLettersIndexes.add(mLetters.size() - 1);
        }
        return visibleLettersIndexes;
    }

    private int calculateDotPaddingHeight(ArrayList<Integer> visibleLettersIndexes) {
        if (visibleLettersIndexes == null || visibleLettersIndexes.size() == 0 ||
                visibleLettersIndexes.size() == mLetters.size()) {
            return 0;
        }

        // Counts each visible letter plus a dot gap between neighbours, minus one when the
        // second-to-last visible index is size - 2, since onDraw puts no dot after it. In the
        // example, 8 letters give 15 slots and (400 - 20 * 15) / 15 = 6 px.
        int totalCount = visibleLettersIndexes.size() * 2 - 1;
        if (visibleLettersIndexes.size() >= 2 && visibleLettersIndexes.get(visibleLettersIndexes.size() - 2) == mLetters.size() - 2) {
            totalCount--;
        }

        int dotHeight = (mMeasuredHeight - mSingleLetterMinHeight * totalCount) / totalCount;
        // A negative result means the minimum heights alone overflow the bar; padding then becomes
        // 0, which also turns dot drawing off.
        return dotHeight <= 0 ? 0 : dotHeight;
    }

    private boolean isHolderState() {
        return mChosenLetterIndex != -1;

    }

    private boolean isTouchedLetter(int index) {
        return mChosenLetterIndex == index;
    }
}
