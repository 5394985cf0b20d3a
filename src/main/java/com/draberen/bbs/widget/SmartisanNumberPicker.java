/*
 * Vertical wheel picker that draws five rows of values around the current one, with text growing
 * and blending toward the selected color near the center row. Drags move content through scrollBy,
 * flings run mFlingScroller and short taps step one row. computeScroll feeds whichever scroller is
 * active into scrollBy, which shifts mSelectorIndices and updates mValue whenever mCurrentY strays
 * far enough from mInitialY. When a fling ends, snapToCenter runs mAdjustScroller to land on a
 * row. Row geometry is valid only after onLayout has called layoutItems.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;

import java.util.Formatter;
import java.util.Locale;

public class SmartisanNumberPicker extends LinearLayout {
    /**
     * Shared by all instances: the first picker attached to a window creates it, and any picker's
     * onDetachedFromWindow releases it and sets it to null, so the next attach loads it again.
     */
    static SoundPool sSoundPool;
    static int sSoundId;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#545454");
    private static final TwoDigitFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();
    /**
     * Always true as assigned in the constructor, so the plain LinearLayout fallbacks in drawing,
     * layout, measuring and touch handling, and the direct value change in scrollByOne, are not
     * taken.
     */
    private final boolean mEnabledMode;
    private final int mMaxHeight;
    private final int mMaxWidth;
    private final int mMinHeight;
    private final int mMinWidth;
    private boolean mWrapSelector;
    private final boolean mWrapWidth;
    private OnScrollListener mOnScrollListener;
    private OnValueChangedListener mOnValueChangedListener;
    private ValueFormatter mFormatter;
    /**
     * Text for each value, keyed by the value itself; cleared whenever the five rows are rebuilt,
     * then filled one entry at a time by cacheText.
     */
    private final SparseArray<String> mDisplayedTexts;
    private int mHighlightColor;
    private int mNormalTextColor;
    private int mSelectedTextColor;
    private int mTextSize;
    private int mMaxTextSize;
    private final Paint mPaint;
    private Context mContext;
    private int mLastScrollY;
    private float mLastY;
    private float mDownY;
    private long mDownTime;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private int mScrollState;
    private int mItemHeight;
    private int mItemSpacing;
    private int mCenterY;
    /**
     * Baseline of the top row at rest; mCurrentY minus this is the scroll offset that scrollBy and
     * snapToCenter work from, and the center row's baseline is two item heights lower.
     */
    private int mInitialY;
    private int mCurrentY;
    private int mTopLimit;
    private int mBottomLimit;
    private int mLastCenterIndex;
    /**
     * Values shown from top to bottom; index 2 is the center row and normally equals mValue.
     */
    private final int[] mSelectorIndices;
    /**
     * Set on a press made while no scroller was running and inside mTopLimit..mBottomLimit; a
     * following short tap then only clears it instead of stepping a row.
     */
    private boolean mSkipTap;
    private boolean mIgnoreMove;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    private final Scroller mFlingScroller;
    private final Scroller mAdjustScroller;
    private Runnable mUpdateRunnable;


    public SmartisanNumberPicker(Context context) {
        this(context, null);
    }

    public SmartisanNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartisanNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDisplayedTexts = new SparseArray<String>();
        mSelectorIndices = new int[5];
        mItemHeight = 0;
        mNormalTextColor = DEFAULT_TEXT_COLOR;
        mSelectedTextColor = mNormalTextColor;
        mHighlightColor = mSelectedTextColor;
        mInitialY = Integer.MIN_VALUE;
        mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
        mLastCenterIndex = -1;
        mUpdateRunnable = new SoundPlayRunnable(this);
        mContext = context;
        // Rows shrink to 15sp away from the center and grow to 20sp at it, converted to pixels for
        // this display.
        setTextSizeRange(CommonUtils.spToPx(context, 15.0F), CommonUtils.spToPx(context, 20.0F));
        mEnabledMode = true;
        mMinHeight = -1;
        mMaxHeight = -1;
        if (mMinHeight != -1 && mMaxHeight != -1 && mMinHeight > mMaxHeight) {
            throw new IllegalArgumentException("minHeight > maxHeight");
        }
        mMinWidth = -1;
        mMaxWidth = -1;
        if (mMinWidth != -1 && mMaxWidth != -1 && mMinWidth > mMaxWidth) {
            throw new IllegalArgumentException("minWidth > maxWidth");
        }
        mWrapWidth = (mMaxWidth == -1);
        // ViewGroups skip onDraw by default; clearing this flag lets the wheel draw its rows.
        this.setWillNotDraw(!mEnabledMode);
        ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Caps fling speed at one eighth of the platform's scaled maximum; the cap is passed to
        // computeCurrentVelocity on ACTION_UP.
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mNormalTextColor);
        // Flywheel is on, so successive flings in the same direction can add up speed; this
        // scroller also carries the one-row steps from scrollByOne.
        mFlingScroller = new Scroller(this.getContext(), null, true);
        mAdjustScroller = new Scroller(this.getContext(), new DecelerateInterpolator(2.5F));
    }


    private static String formatInt(final int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    private String formatValue(final int value) {
        if (mFormatter != null) {
            return mFormatter.format(value);
        } else {
            return formatInt(value);
        }
    }

    /**
     * Sets the edge length to half the height left over after one line of text.
     */
    private void updateFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((this.getBottom() - this.getTop() - mTextSize) / 2);
    }

    /**
     * Color for a row whose baseline is at y. Rows a full item height or more from mCenterY use
     * mNormalTextColor, and the center uses mSelectedTextColor. In between, x runs linearly from 0
     * at that distance to 1 at the center; with mItemHeight 60, a row 15 px above the center gets
     * x = 45/60 = 0.75.
     */
    private int getTextColorAt(final int y) {
        if (y > mCenterY - mItemHeight && y < mCenterY + mItemHeight) {
            if (y == mCenterY) {
                return mSelectedTextColor;
            }
            float x;
            if (y < mCenterY) {
                x = 1.0F * (y - (mCenterY - mItemHeight)) / mItemHeight;
            } else {
                x = 1.0F;
            }
            if (y >= mCenterY) {
                x = 1.0F * (mCenterY + mItemHeight - y) / mItemHeight;
            }
            // blend each channel from the normal color toward the selected color
            final int normalRgb = mNormalTextColor & 0xffffff;
            final int selectedRgb = mSelectedTextColor & 0xffffff;
            final int blue = normalRgb & 0xff;
            final int green = normalRgb >> 8 & 0xff;
            final int red = normalRgb >> 16 & 0xff;
            final int alpha = mNormalTextColor >> 24;
            // Each channel, alpha included, moves from its normal value toward its selected value
            // by fraction x and is ORed back into ARGB order.
            final int factorA = (int) (alpha + ((mSelectedTextColor >> 24) - alpha) * x);
            final int factorR = (int) (red + ((selectedRgb >> 16 & 0xff) - red) * x);
            final int factorB = (int) (blue + ((selectedRgb & 0xff) - blue) * x);
            final int factorG = (int) (green + ((selectedRgb >> 8 & 0xff) - green) * x);
            return factorA << 24 | factorR << 16 | factorB | 0 | factorG << 8;
        }
        return mNormalTextColor;
    }

    /**
     * Text size for a row at y, scaled linearly from mTextSize a full row away to mMaxTextSize at
     * the center. With sizes 45 and 60 and mItemHeight 60, a row 30 px off center gets 45 + 0.5 *
     * 15 = 52.5.
     */
    private float getTextSizeAt(final int y) {
        if (y > mCenterY - mItemHeight && y < mCenterY + mItemHeight) {
            if (y < mCenterY) {
                return (float) (mTextSize + 1.0D * (y - (mCenterY - mItemHeight)) / mItemHeight
                        * (mMaxTextSize - mTextSize));
            }
            if (y >= mCenterY) {
                return (float) (mTextSize + 1.0D * (mCenterY + mItemHeight - y) / mItemHeight
                        * (mMaxTextSize - mTextSize));
            }
        }
        return mTextSize;
    }

    private void computeMaxTextWidth() {
        if (!mWrapWidth) {
            return;
        }
        int maxDigitWidth = 0;
        if (mDisplayedValues == null) {
            float maxDigitWidthF = 0.0F;
            for (int i = 0; i <= 9; ++i) {
                final float digitWidth = mPaint.measureText(formatInt(i));
                if (digitWidth > maxDigitWidthF) {
                    maxDigitWidthF = digitWidth;
                }
            }
            for (int numberOfDigits = 0, tempMax = mMaxValue; tempMax > 0; tempMax /= 10) {
                ++numberOfDigits;
            }
        } else {
            for (final String displayedValue : mDisplayedValues) {
                final float digitWidth = mPaint.measureText(displayedValue);
                if (digitWidth > maxDigitWidth) {
                    maxDigitWidth = (int) digitWidth;
                }
            }
        }
    }

    public static final ValueFormatter getTwoDigitFormatter() {
        return TWO_DIGIT_FORMATTER;
    }

    /**
     * Only onDraw calls this; it compares against the center value last recorded, and the very
     * first call just records it and reports no change.
     */
    private boolean hasCenterChanged(final int tempIndex) {
        if (mLastCenterIndex == -1) {
            mLastCenterIndex = tempIndex;
        }
        if (mLastCenterIndex == tempIndex) {
            return false;
        }
        return true;
    }

    private void setScrollState(final int scrollState) {
        if (mScrollState == scrollState) {
            return;
        }
        mScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    /**
     * Advances the fling scroller if it is running, else the adjust scroller, and turns the change
     * since the previous step into scrollBy, so drags, flings and snaps all move content through
     * the same path.
     */
    @Override
    public void computeScroll() {
        Scroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mAdjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        final int currentY = scroller.getCurrY();
        // A fresh scroll is measured from its own start Y, because flingBy starts some flings at
        // Integer.MAX_VALUE rather than 0.
        if (mLastScrollY == 0) {
            mLastScrollY = scroller.getStartY();
        }
        scrollBy(0, currentY - mLastScrollY);
        mLastScrollY = currentY;
        // Only the end of a fling leads to a snap and the idle state; when the adjust scroller
        // ends, redrawing simply stops.
        if (scroller.isFinished()) {
            onScrollerFinished(scroller);
        } else {
            invalidate();
        }
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getValue() {
        return mValue;
    }

    public boolean getWrapSelectorWheel() {
        return mWrapSelector;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach creates the pool (six streams on the system stream) and loads
        // R.raw.time_picker; later attaches reuse it while it exists.
        if (sSoundPool == null) {
            sSoundPool = new SoundPool(6, AudioManager.STREAM_SYSTEM, 0);
            sSoundId = sSoundPool.load(this.getContext().getApplicationContext(), R.raw.time_picker, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != sSoundPool) {
            sSoundPool.release();
            sSoundPool = null;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (!mEnabledMode) {
            super.onDraw(canvas);
            return;
        }
        // mPaint centers text, so x is the horizontal middle; rows are drawn from mCurrentY
        // downward, one mItemHeight apart, each sized and colored by its distance from mCenterY.
        final float x = (getRight() - getLeft()) / 2;
        float y = mCurrentY;
        final int[] selectorIndices = mSelectorIndices;
        for (int i = 0; i < selectorIndices.length; i++) {
            final int selectorIndex = selectorIndices[i];
            final String scrollSelectorValue = mDisplayedTexts.get(selectorIndex);
            final float mPaintSize = getTextSizeAt((int) y);
            mPaint.setTextSize(mPaintSize);
            final int mPaintColor = getTextColorAt((int) y);
            mPaint.setColor(mPaintColor);
            canvas.drawText(scrollSelectorValue, x, y, mPaint);
            y += mItemHeight;
        }

        // When the center value changes, mUpdateRunnable is posted after 10 ms while the fling
        // still has more than 50 px to go, otherwise after 30 ms once the fling has reached or
        // passed its final Y.
        if (hasCenterChanged(selectorIndices[2])) {
            if (Math.abs(mFlingScroller.getFinalY() - mFlingScroller.getCurrY()) > 50) {
                mLastCenterIndex = selectorIndices[2];
                this.postDelayed(mUpdateRunnable, 10);
            } else if (hasCenterChanged(selectorIndices[2]) && mFlingScroller.getFinalY() <= mFlingScroller.getCurrY()) {
                mLastCenterIndex = selectorIndices[2];
                this.postDelayed(mUpdateRunnable, 30);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(SmartisanNumberPicker.class.getName());
        event.setScrollable(true);
        event.setScrollY((mMinValue + mValue) * mItemHeight);
    }

    /**
     * Intercepts every ACTION_DOWN while enabled, so the gesture goes to onTouchEvent; this is the
     * only place that records the press position and time and resets the per-gesture flags
     * onTouchEvent reads.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!mEnabledMode || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mDownTime = event.getEventTime();
                mIgnoreMove = false;
                mSkipTap = false;
                final ViewParent parent = this.getParent();
                parent.requestDisallowInterceptTouchEvent(true);
                // A press during a fling stops both scrollers and reports idle; a press during a
                // snap stops them with no state change; either way the rows stay where they
                // stopped.
                if (!mFlingScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                } else if (!mAdjustScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                } else if (!(mDownY < mTopLimit || mDownY > mBottomLimit)) {
                    mSkipTap = true;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (!mEnabledMode) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Row geometry is recomputed only when the bounds change, so a relayout with the same
        // bounds keeps the current scroll offset.
        if (changed) {
            layoutItems();
            updateFadingEdge();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!mEnabledMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With the -1 limits set in the constructor, measureSpec and resolveMeasuredSize pass
        // values through unchanged, so the result is LinearLayout's own measurement.
        super.onMeasure(measureSpec(widthMeasureSpec, mMaxWidth), measureSpec(heightMeasureSpec, mMaxHeight));
        final int widthSize = resolveMeasuredSize(mMinWidth, getMeasuredWidth(), widthMeasureSpec);
        final int heightSize = resolveMeasuredSize(mMinHeight, getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!this.isEnabled() || !mEnabledMode) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at mMaxFlingVelocity; anything faster
                // than the system minimum fling velocity becomes a fling.
                velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                final int initialVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(initialVelocity) > mMinFlingVelocity) {
                    flingBy(initialVelocity);
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                } else {
                    final int eventY = (int) event.getY();
                    final int deltaMoveY = (int) Math.abs(eventY - mDownY);
                    final long deltaTime = event.getEventTime() - mDownTime;
                    // A release that moved past the touch slop, or came after the tap timeout,
                    // only realigns to the nearest row; only a short, still press counts as a tap.
                    if (deltaMoveY > mTouchSlop || deltaTime >= ViewConfiguration.getTapTimeout()) {
                        snapToCenter();
                    } else if (mSkipTap) {
                        mSkipTap = false;
                    } else {
                        // Finds the tapped row from the top. Rows 0 and 1 give a negative result
                        // and step toward smaller values, row 2 does nothing, and lower rows step
                        // toward larger ones. With mItemHeight 60, a tap at y 200 gives 3 - 2 = 1
                        // and steps up.
                        final int ty = eventY / mItemHeight - 2;
                        if (ty > 0) {
                            scrollByOne(true);
                        } else if (ty < 0) {
                            scrollByOne(false);
                        }
                    }
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIgnoreMove) {
                    break;
                }
                final float currentMoveY = event.getY();
                // Content follows the finger only once the state is touch scroll; the move that
                // first crosses the slop just switches state, and mLastY is updated either way so
                // no jump follows.
                if (mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrollBy(0, (int) (currentMoveY - mLastY));
                    invalidate();
                } else if ((int) Math.abs(currentMoveY - mDownY) > mTouchSlop) {
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                mLastY = currentMoveY;
                break;
        }
        return true;
    }

    @Override
    public void scrollBy(final int x, final int y) {
        final int[] selectorIndices = mSelectorIndices;
        // Without wrapping, positive y (content moving down toward smaller values) is refused once
        // the center is at mMinValue, and negative y once it is at mMaxValue; the row is pinned at
        // rest.
        if (!mWrapSelector && y > 0 && selectorIndices[2] <= mMinValue) {
            mCurrentY = mInitialY;
            return;
        }
        if (!mWrapSelector && y < 0 && selectorIndices[2] >= mMaxValue) {
            mCurrentY = mInitialY;
            return;
        }
        mCurrentY += y;
        // A row shifts once the offset passes mItemSpacing or half an item height, whichever is
        // larger. With spacing 40 and height 60, an offset of 45 becomes -15 and the value drops
        // by one.
        final int shiftThreshold = Math.max(mItemSpacing, mItemHeight / 2);
        while (mCurrentY - mInitialY > shiftThreshold) {
            mCurrentY -= mItemHeight;
            shiftValuesDown(selectorIndices);
            changeValue(selectorIndices[2], true);
            // Reaching the end without wrapping resets the offset to rest, which ends the loop so
            // no row shifts past the limit.
            if (!mWrapSelector && selectorIndices[2] <= mMinValue) {
                mCurrentY = mInitialY;
            }
        }
        // Mirror case: content moved up past the threshold, so a row is added below and the value
        // rises by one.
        while (mCurrentY - mInitialY < -shiftThreshold) {
            mCurrentY += mItemHeight;
            shiftValuesUp(selectorIndices);
            changeValue(selectorIndices[2], true);
            if (!mWrapSelector && selectorIndices[2] >= mMaxValue) {
                mCurrentY = mInitialY;
            }
        }
    }

    /**
     * Both strengths are 0, so the fading edge set up in updateFadingEdge never shows.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0F;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0F;
    }


    /**
     * An array identical to the current one is ignored. Entries are looked up by value minus
     * mMinValue, so the array needs at least mMaxValue - mMinValue + 1 items.
     */
    public void setDisplayedValues(final String[] displayedValues) {
        if (mDisplayedValues == displayedValues) {
            return;
        }
        mDisplayedValues = displayedValues;
        updateDisplayedValues();
    }

    public void setFormatter(final ValueFormatter formatter) {
        if (formatter == mFormatter) {
            return;
        }
        mFormatter = formatter;
        updateDisplayedValues();
    }

    public void setMaxValue(final int maxValue) {
        if (mMaxValue == maxValue) {
            return;
        }
        if (maxValue < 0) {
            throw new IllegalArgumentException("maxValue must be >= 0");
        }
        mMaxValue = maxValue;
        // The current value is pulled down to the new maximum without notifying the listener.
        if (mMaxValue < mValue) {
            mValue = mMaxValue;
        }
        // Wrapping is turned on when the range exceeds five values and off otherwise: with min 0
        // and max 59 the wheel wraps, with max 4 it stops at both ends.
        setWrapSelectorWheel(mMaxValue - mMinValue > mSelectorIndices.length);
        updateDisplayedValues();
        computeMaxTextWidth();
        invalidate();
    }

    public void setMinValue(final int minValue) {
        if (mMinValue == minValue) {
            return;
        }
        if (minValue < 0) {
            throw new IllegalArgumentException("minValue must be >= 0");
        }
        mMinValue = minValue;
        if (mMinValue > mValue) {
            mValue = mMinValue;
        }
        setWrapSelectorWheel(mMaxValue - mMinValue > mSelectorIndices.length);
        updateDisplayedValues();
        computeMaxTextWidth();
        invalidate();
    }

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnValueChangedListener(final OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    public void setValue(final int value) {
        changeValue(value, false);
    }

    public void setWrapSelectorWheel(final boolean wrapSelectorWheel) {
        // Turning wrap off is always accepted; turning it on needs mMaxValue - mMinValue to be at
        // least 5, otherwise the request is ignored.
        final boolean wrappingAllowed = (mMaxValue - mMinValue) >= mSelectorIndices.length;
        if ((!wrapSelectorWheel || wrappingAllowed) && wrapSelectorWheel != mWrapSelector) {
            mWrapSelector = wrapSelectorWheel;
        }
    }


    public void setTextSizeRange(final int minTextSize, final int maxTextSize) {
        if (minTextSize < 0 || maxTextSize < 0) {
            throw new IllegalArgumentException("the text size mus be >= 0 ");
        }
        mTextSize = minTextSize;
        mMaxTextSize = maxTextSize;
    }

    /**
     * Stops a running scroll and jumps straight to where it would have ended, rounded to the
     * nearest row and capped at five rows, through scrollBy. With mItemHeight 60, mInitialY 52,
     * mCurrentY 70 and nothing left to scroll: dy = 10 and delta = 42, more than half a row, so
     * the jump is -18. Returns false and moves nothing when delta is 0.
     */
    private boolean finishFlingAndAdjust(final Scroller scroller) {
        scroller.forceFinished(true);
        int currentDeltaY = scroller.getFinalY() - scroller.getCurrY();
        final int dy = (currentDeltaY + mCurrentY) % mItemHeight;
        final int delta = mInitialY - dy;
        if (delta != 0) {
            if (Math.abs(delta) > mItemHeight / 2) {
                if (delta > 0) {
                    currentDeltaY += delta - mItemHeight;
                } else {
                    currentDeltaY += delta + mItemHeight;
                }
            } else {
                currentDeltaY += delta;
            }
            if (Math.abs(currentDeltaY) > 5 * mItemHeight) {
                if (currentDeltaY > 0) {
                    currentDeltaY = 5 * mItemHeight;
                } else {
                    currentDeltaY = -5 * mItemHeight;
                }
            }
            scrollBy(0, currentDeltaY);
            return true;
        }
        return false;
    }

    /**
     * Resets mLastScrollY so computeScroll measures from the fling's start. Positive velocity
     * starts at 0 and Y rises; negative velocity starts at Integer.MAX_VALUE so Y can fall within
     * the 0..Integer.MAX_VALUE bounds.
     */
    private void flingBy(final int velocityY) {
        mLastScrollY = 0;
        if (velocityY > 0) {
            mFlingScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            mFlingScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    /**
     * Makes a width or height spec EXACTLY, at most maxSize: AT_MOST takes the smaller of the two,
     * UNSPECIFIED takes maxSize, EXACTLY is kept, and maxSize -1 leaves the spec alone.
     */
    private int measureSpec(int measureSpec, int maxSize) {
        if (maxSize == -1) {
            return measureSpec;
        }
        final int currentSize = MeasureSpec.getSize(measureSpec);
        final int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                measureSpec = MeasureSpec.makeMeasureSpec(Math.min(currentSize, maxSize), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                measureSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY);
                break;
            default:
                throw new IllegalArgumentException("Unknown measure mode: " + mode);
        }
        return measureSpec;
    }

    private void notifyValueChanged(final int previous) {
        if (mOnValueChangedListener != null) {
            mOnValueChangedListener.onValueChanged(this, previous, mValue);
        }
    }

    private void onScrollerFinished(final Scroller scroller) {
        if (scroller == mFlingScroller) {
            snapToCenter();
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Starts an 800 ms adjust scroll back to mInitialY, or to the neighboring row when more than
     * half a row off. With mInitialY 52 and mCurrentY 70 the scroll is -18. Returns false when
     * already at rest.
     */
    private boolean snapToCenter() {
        final int scrollDif = mInitialY - mCurrentY;
        if (scrollDif != 0) {
            mLastScrollY = 0;
            int deltaY = scrollDif;
            if (Math.abs(deltaY) > mItemHeight / 2) {
                deltaY += deltaY > 0 ? -mItemHeight : mItemHeight;
            }
            mAdjustScroller.startScroll(0, 0, 0, deltaY, 800);
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Splits the view height into five rows of text with equal spacing. Height 300 and text size
     * 45 give spacing (300 - 225) / 5 = 15 and mItemHeight 60; the center baseline is (300 + 45) /
     * 2 = 172, and the top row sits at 172 - 120 = 52.
     */
    private void layoutItems() {
        updateDisplayedValues();
        final int[] textSizeItems = mSelectorIndices;
        final int totalTextHeight = textSizeItems.length * mTextSize;
        final float estimatedItemSpacing = (float) (getBottom() - getTop() - totalTextHeight) / textSizeItems.length;
        mItemSpacing = (int) (estimatedItemSpacing + 0.5F);
        mItemHeight = mTextSize + mItemSpacing;
        final int parentHeight = (getHeight() + mTextSize) / 2;
        mInitialY = parentHeight - 2 * mItemHeight;
        mCenterY = mInitialY + 2 * mItemHeight;
        mCurrentY = mInitialY;
    }

    /**
     * Rebuilds the rows as mValue - 2 .. mValue + 2, wrapped when wrapping is on. Without
     * wrapping, values outside the range stay and get empty text, leaving blank rows at the ends.
     */
    private void updateDisplayedValues() {
        mDisplayedTexts.clear();
        final int[] selectorIndices = mSelectorIndices;
        final int current = getValue();
        for (int i = 0; i < mSelectorIndices.length; i++) {
            final int selectorIndex = i - 2 + current;
            int ix = selectorIndex;
            if (mWrapSelector) {
                ix = wrapValue(ix);
            }
            selectorIndices[i] = ix;
            cacheText(selectorIndices[i]);
        }
    }

    /**
     * Folds a value outside min..max back in from the other end: with min 0 and max 59, 60 becomes
     * 0, 61 becomes 1 and -1 becomes 59.
     */
    private int wrapValue(final int selectorIndex) {
        if (selectorIndex > mMaxValue) {
            return mMinValue + (selectorIndex - mMaxValue) % mMaxValue - 1;
        } else {
            if (selectorIndex < mMinValue) {
                return mMaxValue - (mMinValue - selectorIndex) % (mMaxValue - mMinValue) + 1;
            }
            return selectorIndex;
        }
    }

    private int resolveMeasuredSize(final int minSize, final int measuredSize, final int measureSpec) {
        int desiredSize;
        if (minSize != -1) {
            desiredSize = Math.max(minSize, measuredSize);

            return resolveSizeAndState(desiredSize, measureSpec, 0);
        } else {
            return measuredSize;
        }
    }

    /**
     * Stores the value, wrapped or clamped to the range, optionally tells the listener the
     * previous and new values, and rebuilds the rows. Without wrapping, with min 0 and max 10, a
     * request for 12 stores 10.
     */
    private void changeValue(final int value, final boolean notifyChange) {
        if (mValue == value) {
            return;
        }
        final int current;
        if (mWrapSelector) {
            current = wrapValue(value);
        } else {
            current = Math.min(Math.max(value, mMinValue), mMaxValue);
        }
        final int previous = mValue;
        mValue = current;
        if (notifyChange) {
            notifyValueChanged(previous);
        }
        updateDisplayedValues();
        invalidate();
    }

    /**
     * Used when content scrolls up: every row moves one slot up and the top value drops off. The
     * bottom slot gets the old bottom value plus one, or mMinValue after mMaxValue when wrapping,
     * and its text is cached so onDraw finds it.
     */
    private void shiftValuesUp(final int[] selectorIndices) {
        for (int i = 0; i < selectorIndices.length - 1; i++) {
            selectorIndices[i] = selectorIndices[i + 1];
        }
        int nextScrollSelectorIndex = selectorIndices[selectorIndices.length - 2] + 1;
        if (mWrapSelector && nextScrollSelectorIndex > mMaxValue) {
            nextScrollSelectorIndex = mMinValue;
        }
        selectorIndices[selectorIndices.length - 1] = nextScrollSelectorIndex;
        cacheText(nextScrollSelectorIndex);
    }

    /**
     * Steps one row with a 300 ms scroll on mFlingScroller. Any running scroll is first jumped to
     * its aligned end, so the step starts from a row boundary; moveUp brings the next larger value
     * to the center.
     */
    private void scrollByOne(final boolean moveUp) {
        if (mEnabledMode) {
            if (!finishFlingAndAdjust(mFlingScroller)) {
                finishFlingAndAdjust(mAdjustScroller);
            }
            mLastScrollY = 0;
            if (moveUp) {
                mFlingScroller.startScroll(0, 0, 0, -mItemHeight, 300);
            } else {
                mFlingScroller.startScroll(0, 0, 0, mItemHeight, 300);
            }
            invalidate();
        } else {
            if (moveUp) {
                changeValue(mValue + 1, true);
            } else {
                changeValue(mValue - 1, true);
            }
        }
    }

    /**
     * Mirror of shiftValuesUp for content moving down: the top slot gets the old top value minus
     * one, or mMaxValue below mMinValue when wrapping.
     */
    private void shiftValuesDown(final int[] selectorIndices) {
        for (int i = selectorIndices.length - 1; i > 0; i--) {
            selectorIndices[i] = selectorIndices[i - 1];
        }
        int nextScrollSelectorIndex = selectorIndices[1] - 1;
        if (mWrapSelector && nextScrollSelectorIndex < mMinValue) {
            nextScrollSelectorIndex = mMaxValue;
        }
        selectorIndices[0] = nextScrollSelectorIndex;
        cacheText(nextScrollSelectorIndex);
    }

    /**
     * Texts stay cached until the next full rebuild. Values outside min..max get empty text; the
     * rest come from mDisplayedValues by offset from mMinValue, else the formatter, else plain
     * digits.
     */
    private void cacheText(final int selectorIndex) {
        if (mDisplayedTexts.get(selectorIndex) != null) {
            return;
        }
        String scrollText = "";
        if (selectorIndex >= mMinValue && selectorIndex <= mMaxValue) {
            if (mDisplayedValues != null) {
                final int displayedValueIndex = selectorIndex - mMinValue;
                scrollText = mDisplayedValues[displayedValueIndex];
            } else {
                scrollText = formatValue(selectorIndex);
            }
        }
        mDisplayedTexts.put(selectorIndex, scrollText);
    }

    /**
     * Values passed to onScrollStateChanged: idle at rest, touch scroll while the finger drags,
     * and fling while a fling runs.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(SmartisanNumberPicker view, int scrollState);
    }

    /**
     * notifyValueChanged passes the previous value as the second argument and the new value as the
     * third.
     */
    public interface OnValueChangedListener {
        void onValueChanged(SmartisanNumberPicker picker, int numberPickerViewIndex,
                            int numberPickerViewFacadeIndex);
    }

    /**
     * Zero-pads to at least two digits: 5 becomes "05", and 123 stays "123". The builder is
     * cleared and reused on each call.
     */
    private static class TwoDigitFormatter implements ValueFormatter {
        final StringBuilder mBuilder = new StringBuilder();
        final Object[] mArgs = new Object[1];
        char mZeroDigit;
        Formatter mFormatter;

        TwoDigitFormatter() {
            updateLocale(Locale.getDefault());
        }

        private Formatter createFormatter(final Locale locale) {
            return new Formatter(mBuilder, locale);
        }

        /**
         * Returns '0' for every locale, so the locale check in format always matches and the
         * Formatter keeps the locale set at construction.
         */
        private static char getZeroDigit(final Locale locale) {
            return '0';
        }

        private void updateLocale(final Locale locale) {
            mFormatter = createFormatter(locale);
            mZeroDigit = getZeroDigit(locale);
        }

        @Override
        public String format(final int value) {
            final Locale currentLocale = Locale.getDefault();
            if (mZeroDigit != getZeroDigit(currentLocale)) {
                updateLocale(currentLocale);
            }
            mArgs[0] = value;
            mBuilder.delete(0, mBuilder.length());
            mFormatter.format("%02d", mArgs);
            return mFormatter.toString();
        }
    }

    public interface ValueFormatter {

        String format(int value);
    }
}
