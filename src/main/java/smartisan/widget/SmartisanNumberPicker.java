/*
 * Draws a five-row scrolling number wheel on a LinearLayout, with the middle row holding the
 * selected value. Finger drags and scroller frames all pass through scrollBy. It keeps a pixel
 * offset, rotates the selectorIndices window one row at a time and commits each new center through
 * setValueInternal. On release the wheel either flings on slowScroller or snaps on fastScroller,
 * and computeScroll drains whichever is running each frame. Row labels live in a SparseArray keyed
 * by value and are rebuilt by rebuildWheelValues whenever the range, formatter, strings or value
 * change. An inner AccessibilityNodeProvider exposes the rows as five virtual views, and a static
 * SoundPool and the vibrator give feedback as the center changes.
 */
package smartisan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import compat.AccessibilityManagerHelper;
import compat.RectHelper;
import compat.ResourcesScaleHelper;
import compat.VibEffectHelper;
import compat.VibratorHelper;
import compat.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * A value picker whose range can end in an optional empty slot at max + 1, drawn as "--" and
 * returned by getValue while selected.
 */
public class SmartisanNumberPicker extends LinearLayout {
    /**
     * Shared by every picker through getTwoDigitFormatter; the formatter field starts null, so
     * plain decimal text is used until setFormatter is called.
     */
    private static final TwoDigitFormatter DEFAULT_FORMATTER = new TwoDigitFormatter();
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#545454");

    /**
     * Scroll states reported to OnScrollListener: idle, finger drag and free fling.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;
    /**
     * Position of the selected row inside selectorIndices; the five rows hold two values above it
     * and two below.
     */
    private static final int SELECTOR_INDEX_CENTER = 2;
    private static final int SELECTOR_WHEEL_ITEM_COUNT = 5;
    private static final int SNAP_SCROLL_DURATION = 300;
    /**
     * The sound id and pool are static, so all pickers share one pool; onAttachedToWindow creates
     * it only while it is null, and any picker's detach releases it.
     */
    static int soundId;
    static SoundPool soundPool;
    private final Paint paint;
    /**
     * Current value, normally within min..max, or max + 1 while the empty slot is selected.
     */
    private int value;
    private boolean wrapSelectorWheel;
    private int selectedColor;
    /**
     * Virtual row under the pointer during hover, 1 to 5, or -1 after a hover exit; kept apart
     * from the provider's own focus field.
     */
    private int accessibilityFocusedView;
    /**
     * Last center value seen by onDraw; -1 until the first draw, when hasCenterChanged adopts the
     * current center without reporting a change.
     */
    private int currentCenterValue;
    private int currentScrollState;
    private int selectedTextFontSize;
    private int unselectedTextFontSize;
    private int unselectedTextColor;
    /**
     * Pixel band of the center row, set on layout: with height 300 and itemHeight 60, top is 120
     * and bottom 180.
     */
    private int selectionBottom;
    private int selectionTop;
    boolean soundEnabled;
    private boolean allowEmpty;
    /**
     * Set to true in the constructor and final, so each override below takes its custom-drawn
     * branch.
     */
    private final boolean isCustomMode;
    private String[] displayedValues;
    private ValueFormatter formatter;
    private int max;
    private int min;
    private long downEventTime;
    private int itemHeight;
    /**
     * Values shown in the five rows from top to bottom; entries may lie outside min..max when the
     * empty slot is allowed.
     */
    private final int[] selectorIndices = new int[SELECTOR_WHEEL_ITEM_COUNT];
    /**
     * Last Scroller y consumed by computeScroll; 0 marks a new scroll, whose start y is then read
     * back as the base.
     */
    private int lastScrollOffset;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    /**
     * Baseline y of the center row at rest, where text reaches the selected size and color.
     */
    private int centerOffset;
    private int minFlingVelocity;
    private final int minHeight;
    private final int maxHeight;
    private final int minWidth;
    private int maxWidth;
    private final boolean noMaxWidth;
    private Vibrator vibrator;
    private PickerAccessibilityProvider accessibilityProvider;
    private Runnable scrollRunnable;
    /**
     * Baseline y of the top row, moved by scrollBy; it equals touchPointY whenever the wheel is
     * aligned.
     */
    private int scrollOffset;
    /**
     * Distance in pixels that scrollOffset may drift from touchPointY, either way, before the rows
     * rotate by one.
     */
    private int extraPadding;
    /**
     * Rest baseline of the top row; Integer.MIN_VALUE until the first changed layout.
     */
    private int touchPointY;
    private boolean ignoreInputEvents;
    private int touchSlop;
    private int maxFlingVelocity;
    /**
     * Set when a touch goes down inside the center band while no scroller runs, so a tap there
     * leaves the value unchanged.
     */
    private boolean pendingCenterTap;
    /**
     * slowScroller carries flings and one-step moves; fastScroller, with a decelerating curve,
     * only snaps the wheel back into line.
     */
    private final Scroller slowScroller;
    private final Scroller fastScroller;
    private OnValueChangedListener valueChangedListener;
    private OnScrollListener scrollListener;
    /**
     * Row label cache keyed by value rather than by row position, so rotating the rows reuses
     * strings already made.
     */
    private final SparseArray<String> displayedValuesCache = new SparseArray<>();
    private Context context;

    public SmartisanNumberPicker(Context context) {
        this(context, (AttributeSet) null);
    }

    public static final ValueFormatter getTwoDigitFormatter() {
        return DEFAULT_FORMATTER;
    }

    public SmartisanNumberPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @SuppressLint({"NewApi"})
    public SmartisanNumberPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.selectedTextFontSize = 45;
        this.unselectedTextFontSize = 45;
        this.unselectedTextColor = DEFAULT_TEXT_COLOR;
        this.selectedColor = this.unselectedTextColor;
        this.touchPointY = Integer.MIN_VALUE;
        this.currentScrollState = SCROLL_STATE_IDLE;
        this.allowEmpty = false;
        this.soundEnabled = true;
        this.currentCenterValue = -1;
        // Posted from onDraw each time the centered value changes during a scroll.
        this.scrollRunnable = new NumberPickerPlaySoundTask(this);
        this.context = context;
        this.isCustomMode = true;
        // -1 marks an unset size limit; since all four limits are -1, the range checks below
        // cannot throw and onMeasure passes the layout's sizes through.
        this.minHeight = -1;
        this.maxHeight = -1;
        if (this.minHeight != -1 && this.maxHeight != -1 && this.minHeight > this.maxHeight) {
            throw new IllegalArgumentException("minHeight > maxHeight");
        }
        this.minWidth = -1;
        this.maxWidth = -1;
        if (this.minWidth != -1 && this.maxWidth != -1 && this.minWidth > this.maxWidth) {
            throw new IllegalArgumentException("minWidth > maxWidth");
        }
        this.noMaxWidth = this.maxWidth == -1;
        // The custom mode draws its own rows, so the will-not-draw flag is cleared.
        setWillNotDraw(!isCustomMode);
        ViewConfiguration viewConfig = ViewConfiguration.get(context.getApplicationContext());
        this.touchSlop = viewConfig.getScaledTouchSlop();
        this.minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
        // Fling speed is capped at an eighth of the platform maximum.
        this.maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity() / 8;
        Paint tempPaint = new Paint();
        tempPaint.setAntiAlias(true);
        tempPaint.setTextAlign(Paint.Align.CENTER);
        // Paint text size is in raw pixels, starting from the 45 default.
        tempPaint.setTextSize(this.unselectedTextFontSize);
        tempPaint.setColor(this.unselectedTextColor);
        this.paint = tempPaint;
        // slowScroller uses the default interpolator with flywheel on; fastScroller decelerates
        // with factor 2.5.
        this.slowScroller = new Scroller(getContext(), null, true);
        this.fastScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        // Auto importance is raised to yes so accessibility services see the picker and its
        // virtual rows.
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        this.vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Fills displayedValuesCache for one value unless it is already there. In range, the label is
     * displayedValues[value - min] when strings are set, otherwise the formatter's or plain
     * decimal text; with min 1, value 3 reads index 2. Out of range it caches "" unless the empty
     * slot is allowed, in which case nothing is stored because onDraw draws "--" for such rows.
     */
    private void cacheSelectorValue(int selectorIndex) {
        String str = this.displayedValuesCache.get(selectorIndex);
        if (str != null) {
            return;
        }
        if (selectorIndex < this.min || selectorIndex > this.max) {
            if (isEmptyAllowed()) {
                return;
            }
            str = "";
        } else {
            String[] temp = this.displayedValues;
            if (temp != null) {
                str = temp[selectorIndex - this.min];
            } else {
                str = formatValue(selectorIndex);
            }
        }
        this.displayedValuesCache.put(selectorIndex, str);
    }

    /**
     * In custom mode, first settles any running scroll with an aligning jump, then animates one
     * row over 300 ms; computeScroll feeds that into scrollBy, which rotates the rows and updates
     * value once the offset passes the threshold.
     */
    private void changeValueByOne(boolean increment) {
        if (this.isCustomMode) {
            // Only one scroller gets an aligning jump: the fast one is handled only when the slow
            // one needed no correction.
            if (!scrollAndForceFinish(this.slowScroller)) {
                scrollAndForceFinish(this.fastScroller);
            }
            // Reset so computeScroll takes the new scroll's start y of 0 as its base.
            this.lastScrollOffset = 0;
            if (increment) {
                // A negative dy moves the rows up, bringing the next larger value into the center.
                this.slowScroller.startScroll(0, 0, 0, -this.itemHeight, SNAP_SCROLL_DURATION);
            } else {
                this.slowScroller.startScroll(0, 0, 0, this.itemHeight, SNAP_SCROLL_DURATION);
            }
            invalidate();
        } else if (increment) {
            setValueInternal(this.value + 1, true);
        } else {
            setValueInternal(this.value - 1, true);
        }
    }

    /**
     * Splits the view height into five rows of font size plus equal padding and places the center
     * baseline. With height 300 and font size 45: extraPadding = (300 - 225) / 5 rounded = 15,
     * itemHeight = 60, center baseline (300 + 45) / 2 = 172, top baseline touchPointY = 172 - 120
     * = 52, and centerOffset back at 172.
     */
    private void computeLayoutOffsets() {
        // Rows are rebuilt first so the labels match the current value before they are drawn at
        // the new offsets.
        rebuildWheelValues();
        this.extraPadding = (int) ((((float) ((getBottom() - getTop()) - (this.selectorIndices.length * this.unselectedTextFontSize))) / this.selectorIndices.length) + 0.5f);
        this.itemHeight = this.unselectedTextFontSize + this.extraPadding;
        int textCenter = (getHeight() + this.unselectedTextFontSize) / 2;
        this.touchPointY = textCenter - this.itemHeight * SELECTOR_INDEX_CENTER;
        this.centerOffset = this.itemHeight * SELECTOR_INDEX_CENTER + this.touchPointY;
        // Drops any partial drag so the wheel is aligned after a layout change.
        this.scrollOffset = this.touchPointY;
    }

    /**
     * Measures the widest label with the current paint: the ten digits when no displayed strings
     * are set, otherwise each displayed string.
     */
    private void computeMaxTextWidth() {
        if (noMaxWidth) {
            String[] strArr = this.displayedValues;
            float maxTextWidth = 0.0f;
            if (strArr == null) {
                for (int digit = 0; digit <= 9; digit++) {
                    float digitWidth = this.paint.measureText(formatNumber(digit));
                    if (digitWidth > maxTextWidth) {
                        maxTextWidth = digitWidth;
                    }
                }
                int remaining = this.max;
                while (remaining > 0) {
                    remaining /= 10;
                }
                return;
            }
            for (String displayedValue : strArr) {
                float textWidth = this.paint.measureText(displayedValue);
                if (textWidth > maxTextWidth) {
                    maxTextWidth = textWidth;
                }
            }
        }
    }

    /**
     * Advances whichever scroller is running, slow first, and passes the y change since the last
     * frame to scrollBy. When the slow scroller ends, onScrollerFinished starts a snap on the fast
     * one, so a fling ends aligned to a row; until then invalidate requests the next frame.
     */
    @Override
    public void computeScroll() {
        Scroller scroller = slowScroller;
        if (scroller.isFinished()) {
            scroller = fastScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        // The first frame of a new scroll uses the start y as its base, so a fling that starts at
        // Integer.MAX_VALUE yields small deltas instead of one huge jump.
        if (lastScrollOffset == 0) {
            lastScrollOffset = scroller.getStartY();
        }
        scrollBy(0, currY - lastScrollOffset);
        lastScrollOffset = currY;
        if (scroller.isFinished()) {
            onScrollerFinished(scroller);
        } else {
            invalidate();
        }
    }

    /**
     * Maps hover y to a virtual row: with selectionTop 120, selectionBottom 180 and itemHeight 60,
     * y below 60 is row 1, 60 to 119 row 2, above 240 row 5, 181 to 240 row 4, and the center band
     * row 3. Enter and row changes send hover events and move accessibility focus; the event is
     * then reported as not handled.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent motionEvent) {
        int hoveredView;
        if (!this.isCustomMode) {
            return super.dispatchHoverEvent(motionEvent);
        }
        if (AccessibilityManagerHelper.getAccessibilityManager(getContext()).isEnabled()) {
            int y = (int) motionEvent.getY();
            if (y < this.selectionTop - this.itemHeight) {
                hoveredView = 1;
            } else if (y < this.selectionTop) {
                hoveredView = 2;
            } else if (y > this.selectionBottom + this.itemHeight) {
                hoveredView = 5;
            } else if (y > this.selectionBottom) {
                hoveredView = 4;
            } else {
                hoveredView = 3;
            }
            int action = motionEvent.getActionMasked();
            PickerAccessibilityProvider provider = (PickerAccessibilityProvider) getAccessibilityNodeProvider();
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    provider.sendAccessibilityEventForVirtualView(hoveredView, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                    this.accessibilityFocusedView = hoveredView;
                    provider.performAction(hoveredView, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    int previousView = this.accessibilityFocusedView;
                    // A move acts only when a hover is active and the row differs from the one
                    // last recorded.
                    if (previousView != hoveredView && previousView != -1) {
                        provider.sendAccessibilityEventForVirtualView(previousView, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                        provider.sendAccessibilityEventForVirtualView(hoveredView, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        this.accessibilityFocusedView = hoveredView;
                        provider.performAction(hoveredView, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    provider.sendAccessibilityEventForVirtualView(hoveredView, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    this.accessibilityFocusedView = -1;
                    break;
            }
        }
        return false;
    }

    /**
     * The provider is created once and reused, so its focus state persists between calls.
     */
    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        if (!this.isCustomMode) {
            return super.getAccessibilityNodeProvider();
        }
        if (this.accessibilityProvider == null) {
            this.accessibilityProvider = new PickerAccessibilityProvider();
        }
        return this.accessibilityProvider;
    }

    public String[] getDisplayedValues() {
        return this.displayedValues;
    }

    /**
     * Fading edges are enabled in updateFadingEdge, but both strengths are zero, so no fade is
     * drawn.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }

    public int getMaxValue() {
        return this.max;
    }

    public int getMinValue() {
        return this.min;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }

    public int getValue() {
        return this.value;
    }

    public boolean getWrapSelectorWheel() {
        return this.wrapSelectorWheel;
    }

    /**
     * Builds the shared pool on the first attach, with up to 6 streams on the system stream, and
     * loads the picker sound resource at priority 1.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundPool == null) {
            soundPool = new SoundPool(6, AudioManager.STREAM_SYSTEM, 0);
            soundId = soundPool.load(getContext().getApplicationContext(), IdRes2.time_picker, 1);
        }
    }

    /**
     * Any picker's detach releases the shared pool and clears the field; the next attach of any
     * picker creates and loads it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SoundPool temp = soundPool;
        if (temp != null) {
            temp.release();
            soundPool = null;
        }
    }

    /**
     * Draws the five labels downward from scrollOffset, one itemHeight apart and horizontally
     * centered, each with a size and color interpolated from its baseline's distance to
     * centerOffset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.isCustomMode) {
            super.onDraw(canvas);
            return;
        }
        float x = (float) ((getRight() - getLeft()) / 2);
        int topOffset = this.scrollOffset;
        int[] temp = this.selectorIndices;
        for (int i = 0; i < temp.length; i++) {
            int selectorIndex = temp[i];
            // Out-of-range rows show "--" only when the empty slot is allowed; otherwise the
            // cached label is drawn, which may be "".
            String scrollSelectorValue = this.isEmptySelectorIndex(selectorIndex) ? "--" : this.displayedValuesCache.get(selectorIndex);
            this.paint.setTextSize(this.getTextSize(topOffset));
            paint.setColor(this.getTextColor(topOffset));
            canvas.drawText(scrollSelectorValue, x, (float) topOffset, this.paint);
            topOffset += this.itemHeight;
        }
        // When the center value differs from the one last recorded, the scroll runnable is posted:
        // after 10 ms while the slow scroller is more than 50 px from its final y, or after 30 ms
        // once its final y is at or below its current y. The record is updated, so each new center
        // posts once.
        if (hasCenterChanged(temp[SELECTOR_INDEX_CENTER]) && Math.abs(this.slowScroller.getFinalY() - this.slowScroller.getCurrY()) > 50) {
            this.currentCenterValue = temp[SELECTOR_INDEX_CENTER];
            postDelayed(this.scrollRunnable, 10L);
        } else if (hasCenterChanged(temp[SELECTOR_INDEX_CENTER]) && this.slowScroller.getFinalY() <= this.slowScroller.getCurrY()) {
            this.currentCenterValue = temp[SELECTOR_INDEX_CENTER];
            postDelayed(this.scrollRunnable, 30L);
        }
    }

    /**
     * Reports the scroll position as (min + value) * itemHeight; itemHeight is 0 before the first
     * changed layout.
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setClassName(SmartisanNumberPicker.class.getName());
        accessibilityEvent.setScrollable(true);
        accessibilityEvent.setScrollY((this.min + this.value) * this.itemHeight);
    }

    /**
     * Claims every DOWN while enabled, records where and when it started, and stops the parent
     * from taking later moves. A DOWN during a scroll stops both scrollers so the finger catches
     * the wheel; a DOWN on a resting wheel inside the center band only marks a pending center tap.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.isCustomMode || !isEnabled()) {
            return false;
        }
        int action = motionEvent.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        this.lastY = motionEvent.getY();
        this.downY = this.lastY;
        this.downEventTime = motionEvent.getEventTime();
        this.ignoreInputEvents = false;
        this.pendingCenterTap = false;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!this.slowScroller.isFinished()) {
            this.slowScroller.forceFinished(true);
            this.fastScroller.forceFinished(true);
            // Only stopping the slow scroller reports idle; stopping just a snap leaves the state
            // as it was.
            setScrollState(SCROLL_STATE_IDLE);
        } else if (!this.fastScroller.isFinished()) {
            this.slowScroller.forceFinished(true);
            this.fastScroller.forceFinished(true);
        } else {
            float downY = this.downY;
            if (downY >= ((float) this.selectionTop) && downY <= ((float) this.selectionBottom)) {
                this.pendingCenterTap = true;
            }
        }
        return true;
    }

    /**
     * Offsets depend on height, so they are recomputed only when the bounds changed; the center
     * band is itemHeight tall around the vertical middle.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!this.isCustomMode) {
            super.onLayout(changed, left, top, right, bottom);
        } else if (changed) {
            computeLayoutOffsets();
            updateFadingEdge();
            this.selectionTop = (getHeight() - this.itemHeight) / 2;
            this.selectionBottom = this.selectionTop + this.itemHeight;
        }
    }

    /**
     * Lets LinearLayout measure within the optional maximum sizes, then raises the result to the
     * optional minimum sizes; with the constructor's -1 limits, both steps pass the sizes through.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.isCustomMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(resolveMeasureSpec(widthMeasureSpec, this.maxWidth), resolveMeasureSpec(heightMeasureSpec, this.maxHeight));
            setMeasuredDimension(resolveSize(this.minWidth, getMeasuredWidth(), widthMeasureSpec), resolveSize(this.minHeight, getMeasuredHeight(), heightMeasureSpec));
        }
    }

    /**
     * Turns a maximum into an exact spec: AT_MOST 500 with a maximum of 300 becomes EXACTLY 300,
     * UNSPECIFIED becomes EXACTLY the maximum, and EXACTLY is kept.
     */
    private int resolveMeasureSpec(int measureSpec, int maxSize) {
        if (maxSize == -1) {
            return measureSpec;
        }
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return MeasureSpec.makeMeasureSpec(Math.min(size, maxSize), MeasureSpec.EXACTLY);
            case MeasureSpec.EXACTLY:
                return measureSpec;
            case MeasureSpec.UNSPECIFIED:
                return MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY);
            default:
                throw new IllegalArgumentException("Unknown measure mode: " + mode);
        }
    }

    /**
     * Grows the measured size to at least minSize, then fits it to the spec with
     * resolveSizeAndState; -1 keeps the measured size.
     */
    private int resolveSize(int minSize, int measuredSize, int measureSpec) {
        if (minSize != -1) {
            return resolveSizeAndState(Math.max(minSize, measuredSize), measureSpec, 0);
        }
        return measuredSize;
    }

    /**
     * Feeds every event to a VelocityTracker obtained on first use. MOVE drags the wheel by the y
     * change once travel from the down point passes the touch slop. UP flings, snaps after a drag
     * or long press, or treats a quick tap on an outer row as a one-step change, and then recycles
     * the tracker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled() || !this.isCustomMode) {
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (this.ignoreInputEvents) {
                    break;
                }
                float currentMoveY = motionEvent.getY();
                // The move that first crosses the slop only switches state and does not scroll;
                // lastY is still updated below, so the next move starts from it.
                if (this.currentScrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrollBy(0, (int) (currentMoveY - this.lastY));
                    invalidate();
                } else if (((int) Math.abs(currentMoveY - this.downY)) > this.touchSlop) {
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                this.lastY = currentMoveY;
                break;
            case MotionEvent.ACTION_UP:
                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity in pixels per second, clamped to the reduced maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(initialVelocity) > this.minFlingVelocity) {
                    flingScroll(initialVelocity);
                    setScrollState(SCROLL_STATE_FLING);
                } else {
                    int y = (int) motionEvent.getY();
                    int deltaMoveY = (int) Math.abs(y - this.downY);
                    long deltaTime = motionEvent.getEventTime() - this.downEventTime;
                    // A drag past the slop, or a press held at least the tap timeout, is not a
                    // tap, so the wheel snaps to the nearest row.
                    if (deltaMoveY > this.touchSlop || deltaTime >= ((long) ViewConfiguration.getTapTimeout())) {
                        scrollToCenter();
                    } else if (this.pendingCenterTap) {
                        this.pendingCenterTap = false;
                    } else {
                        // Tap row from y: with itemHeight 60, y 250 gives 4 - 2 = 2 and steps up,
                        // y 70 gives 1 - 2 = -1 and steps down, and y 130 gives 0 and does
                        // nothing.
                        int selectorIndexOffset = (y / this.itemHeight) - 2;
                        if (selectorIndexOffset > 0) {
                            changeValueByOne(true);
                        } else if (selectorIndexOffset < 0) {
                            changeValueByOne(false);
                        }
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                }
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reports only actual state transitions to the listener.
     */
    private void setScrollState(int scrollState) {
        if (this.currentScrollState == scrollState) {
            return;
        }
        this.currentScrollState = scrollState;
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    /**
     * Flings on y only, within 0..Integer.MAX_VALUE; an upward fling starts at the top bound so
     * its falling y has room. computeScroll reads the start y as its base because lastScrollOffset
     * is reset here.
     */
    private void flingScroll(int velocityY) {
        this.lastScrollOffset = 0;
        if (velocityY > 0) {
            this.slowScroller.fling(0, 0, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            this.slowScroller.fling(0, Integer.MAX_VALUE, 0, velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    /**
     * Uses the default locale, so the digits follow that locale.
     */
    private static String formatNumber(int number) {
        return String.format(Locale.getDefault(), "%d", Integer.valueOf(number));
    }

    /**
     * A formatter, when set, takes precedence over plain decimal text.
     */
    private String formatValue(int value) {
        ValueFormatter valueFormatter = this.formatter;
        return valueFormatter != null ? valueFormatter.format(value) : formatNumber(value);
    }

    // Upper bound of the wheel, one past max when the empty entry is shown.
    private int getItemCount() {
        return max + (isEmptyAllowed() ? 1 : 0);
    }

    // Blends from the unselected to the selected color as the row nears the center.
    private int getTextColor(int position) {
        int center = this.centerOffset;
        int height = this.itemHeight;
        if (position <= center - height || position >= center + height) {
            return this.unselectedTextColor;
        }
        if (position == center) {
            return this.selectedColor;
        }
        // Inside one itemHeight of centerOffset, the fraction rises linearly to 1 at the center:
        // with center 172 and itemHeight 60, a baseline at 142 gives (142 - 112) / 60 = 0.5, so
        // each channel lands halfway between the two colors.
        float fraction = 1.0f;
        if (position < center) {
            fraction = ((float) (position - (center - height))) * 1.0f / height;
        }
        if (position >= center) {
            fraction = ((float) ((center + height) - position)) * 1.0f / height;
        }
        int fromColor = this.unselectedTextColor;
        int fromBlue = 0xFF & fromColor;
        int fromGreen = fromColor >> 8 & 0xFF;
        int fromRed = fromColor >> 16 & 0xFF;
        int fromAlpha = fromColor >> 24;
        int toColor = this.selectedColor;
        int toBlue = 0xFF & toColor;
        int toGreen = toColor >> 8 & 0xFF;
        int toRed = toColor >> 16 & 0xFF;
        int toAlpha = toColor >> 24;
        int alpha = (int) (fromAlpha + (toAlpha - fromAlpha) * fraction);
        // Channels are packed back as alpha, red, green and blue in ARGB positions; each blended
        // channel is truncated toward zero.
        return (alpha << 24)
                | ((int) (fromRed + (toRed - fromRed) * fraction) << 16)
                | ((int) (fromBlue + (toBlue - fromBlue) * fraction)
                | ((int) (fromGreen + (toGreen - fromGreen) * fraction) << 8));
    }

    /**
     * Uses the same linear ramp as getTextColor: with sizes 45 and 60, center 172 and itemHeight
     * 60, a baseline at 142 is drawn at 45 + 0.5 * 15 = 52.5.
     */
    private float getTextSize(int position) {
        int center = this.centerOffset;
        int height = this.itemHeight;
        if ((position <= center - height) || (position >= center + height)) {
            return this.unselectedTextFontSize;
        }
        if (position < center) {
            return (float) (this.unselectedTextFontSize + (1.0D * (position - (center - height)) / height * (this.selectedTextFontSize - this.unselectedTextFontSize)));
        }
        if (position >= center) {
            return (float) (this.unselectedTextFontSize + (1.0D * (center + height - position) / height * (this.selectedTextFontSize - this.unselectedTextFontSize)));
        }
        return this.unselectedTextFontSize;
    }

    /**
     * Compares with the last recorded center; the first call records the value and returns false.
     * It does not update the record otherwise, which onDraw does itself.
     */
    private boolean hasCenterChanged(int centerValue) {
        if (this.currentCenterValue == -1) {
            this.currentCenterValue = centerValue;
        }
        return this.currentCenterValue != centerValue;
    }

    private boolean isEmptyAllowed() {
        return this.allowEmpty;
    }

    /**
     * Out-of-range values count as the empty slot only when it is allowed, so this returns false
     * whenever it is not.
     */
    private boolean isEmptySelectorIndex(int selectorIndex) {
        if (selectorIndex > this.max || selectorIndex < this.min) {
            return isEmptyAllowed();
        }
        return false;
    }

    /**
     * The listener gets the old value and the stored value after the update.
     */
    private void notifyValueChanged(int oldValue, int currentValue) {
        if (this.valueChangedListener != null) {
            this.valueChangedListener.onValueChange(this, oldValue, this.value);
        }
    }

    /**
     * After a fling or a one-step scroll ends, the wheel snaps into line and the state returns to
     * idle; the end of a snap on fastScroller triggers no further step.
     */
    private void onScrollerFinished(Scroller scroller) {
        if (scroller == this.slowScroller) {
            scrollToCenter();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int scrollState = this.currentScrollState;
    }

    /**
     * Plays the platform effect looked up by name through the compat helpers; called on every
     * notified value change.
     */
    private void performVibration() {
        VibratorHelper.vibrateEffect(this.vibrator, VibEffectHelper.getVibEffectId("EFFECT_TIME_PICKER"));
    }

    /**
     * Recomputes the five row values around the current value and caches their labels. All old
     * labels are dropped first so formatter or string changes show. With value 5 and no wrapping
     * the rows are 3 to 7; with wrapping, range 0 to 23 and value 0, they are 22, 23, 0, 1, 2.
     */
    private void rebuildWheelValues() {
        this.displayedValuesCache.clear();

        int[] selectorIndices = this.selectorIndices;
        int currentValue = getValue();
        // A selected empty slot sits in the center between max and min: with range 0 to 23 the
        // rows are 22, 23, 24, 0, 1.
        if (isEmptySelectorIndex(currentValue)) {
            selectorIndices[0] = this.max - 1;
            cacheSelectorValue(selectorIndices[0]);
            selectorIndices[1] = this.max;
            cacheSelectorValue(selectorIndices[1]);
            selectorIndices[2] = getItemCount();
            cacheSelectorValue(selectorIndices[2]);
            selectorIndices[3] = this.min;
            cacheSelectorValue(selectorIndices[3]);
            selectorIndices[4] = this.min + 1;
            cacheSelectorValue(selectorIndices[4]);
        } else {
            for (int i = 0; i < this.selectorIndices.length; i++) {
                int selectorIndex = i - SELECTOR_INDEX_CENTER + currentValue;
                if (this.wrapSelectorWheel) {
                    selectorIndex = wrapValue(selectorIndex);
                }
                selectorIndices[i] = selectorIndex;
                cacheSelectorValue(selectorIndices[i]);
            }
        }
    }

    /**
     * Stops a scroller where it is and jumps the remaining distance at once, adjusted so the rows
     * end aligned. A correction of more than half a row is swapped for the opposite way. With
     * touchPointY 52, scrollOffset 52, 30 px left and itemHeight 60: remainder 82 % 60 = 22,
     * correction 30, jump 60. Jumps are capped at five rows; false means no correction was needed
     * and nothing moved.
     */
    private boolean scrollAndForceFinish(Scroller scroller) {
        scroller.forceFinished(true);
        int distanceToFinalY = scroller.getFinalY() - scroller.getCurrY();
        int remainder = (this.scrollOffset + distanceToFinalY) % this.itemHeight;
        int offset = this.touchPointY - remainder;
        if (offset != 0) {
            int height = this.itemHeight;
            if (Math.abs(offset) > height / 2) {
                if (offset > 0) {
                    offset -= height;
                } else {
                    offset += height;
                }
            }
            int scrollDistance = distanceToFinalY + offset;
            int maxDistance = this.itemHeight * 5;
            if (Math.abs(scrollDistance) > maxDistance) {
                if (scrollDistance > 0) {
                    scrollDistance = maxDistance;
                } else {
                    scrollDistance = -maxDistance;
                }
            }
            scrollBy(0, scrollDistance);
            return true;
        }
        return false;
    }

    /**
     * Stores a new value and refreshes the rows. Out-of-range input becomes the empty slot max + 1
     * when allowed; otherwise it wraps when wrapping is on, or is clamped to min..max. With range
     * 0 to 23 and no empty slot, 30 wraps to 6 or clamps to 23. Only notified changes call the
     * listener and vibrate; repeated input returns early.
     */
    private void setValueInternal(int current, boolean notifyChange) {
        if (this.value == current)
            return;
        boolean isEmpty = isEmptySelectorIndex(current);
        int newValue = getItemCount();
        if (isEmpty && this.value == getItemCount())
            return;
        if (wrapSelectorWheel) {
            if (!isEmptySelectorIndex(current)) {
                newValue = wrapValue(current);
            }
        } else if (!isEmptySelectorIndex(current)) {
            newValue = Math.min(Math.max(current, this.min), this.max);
        }
        int previous = this.value;
        this.value = newValue;
        if (notifyChange) {
            notifyValueChanged(previous, newValue);
            performVibration();
        }
        rebuildWheelValues();
        invalidate();
    }

    /**
     * Changes the upper bound, lowers value if it now exceeds it, and stores allowEmpty; when max
     * is unchanged nothing happens, so allowEmpty is ignored too. Wrapping is turned on when
     * getItemCount() - min exceeds five, as with 23 for range 0 to 23, and off otherwise.
     */
    public void setMaxValueInternal(int max, boolean allowEmpty) {
        if (this.max != max) {
            if (max < 0) {
                throw new IllegalArgumentException("maxValue must be >= 0");
            }
            this.max = max;
            if (this.max < this.value) {
                this.value = this.max;
            }
            this.allowEmpty = allowEmpty;
            setWrapSelectorWheel(getItemCount() - this.min > this.selectorIndices.length);
            rebuildWheelValues();
            computeMaxTextWidth();
            invalidate();
        }
    }

    /**
     * Animates the top baseline back to touchPointY over 800 ms on the fast scroller, taking the
     * shorter way: with itemHeight 60, a gap of 40 px becomes 40 - 60 = -20, settling on the
     * neighbouring row. Returns false when already aligned.
     */
    private boolean scrollToCenter() {
        int distance = this.touchPointY - this.scrollOffset;
        if (distance != 0) {
            this.lastScrollOffset = 0;
            int height = this.itemHeight;
            if (Math.abs(distance) > height / 2) {
                distance += distance > 0 ? -height : height;
            }
            this.fastScroller.startScroll(0, 0, 0, distance, 800);
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Enabling is refused unless getItemCount() - min is at least five, so a short range never
     * wraps; disabling is always accepted.
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        boolean wrappingAllowed;
        wrappingAllowed = getItemCount() - this.min >= this.selectorIndices.length;
        if ((!wrapSelectorWheel || wrappingAllowed) && wrapSelectorWheel != this.wrapSelectorWheel) {
            this.wrapSelectorWheel = wrapSelectorWheel;
        }
    }

    /**
     * Folds a value outside the wheel back into range: with range 0 to 23 and no empty slot, 24
     * maps to 0, 25 to 1, -1 to 23 and -2 to 22. Values from min to getItemCount() pass through
     * unchanged.
     */
    private int wrapValue(int selectorIndex) {
        if (selectorIndex > getItemCount()) {
            return this.min + (selectorIndex - getItemCount()) % getItemCount() - 1;
        }
        if (selectorIndex < this.min) {
            return getItemCount() - (this.min - selectorIndex) % (getItemCount() - this.min) + 1;
        }
        return selectorIndex;
    }

    /**
     * Overrides View.scrollBy, so the view's own scroll position never moves; only scrollOffset
     * and the rows change. Each time scrollOffset gets more than extraPadding below touchPointY,
     * one row height is taken back, the rows shift down to a smaller value and the new center is
     * committed with notification. The second loop does the same upward.
     */
    @Override
    public void scrollBy(int x, int y) {
        int[] selectorIndices = this.selectorIndices;
        // Positive y pulls the rows down toward smaller values; without wrapping, a pull at the
        // minimum is ignored and the offset realigned, and the next check does the same at the
        // last slot.
        if (!wrapSelectorWheel && y > 0 && selectorIndices[SELECTOR_INDEX_CENTER] <= this.min) {
            scrollOffset = touchPointY;
            return;
        }
        if (!wrapSelectorWheel && y < 0 && selectorIndices[SELECTOR_INDEX_CENTER] >= getItemCount()) {
            scrollOffset = touchPointY;
            return;
        }
        scrollOffset += y;
        while (scrollOffset - touchPointY > extraPadding) {
            scrollOffset -= itemHeight;
            shiftBackward(selectorIndices);
            setValueInternal(selectorIndices[SELECTOR_INDEX_CENTER], true);
            if (!wrapSelectorWheel && selectorIndices[SELECTOR_INDEX_CENTER] <= min) {
                scrollOffset = touchPointY;
            }
        }
        while (scrollOffset - touchPointY < (-extraPadding)) {
            scrollOffset += itemHeight;
            shiftForward(selectorIndices);
            setValueInternal(selectorIndices[SELECTOR_INDEX_CENTER], true);
            if (!wrapSelectorWheel && selectorIndices[SELECTOR_INDEX_CENTER] >= getItemCount()) {
                scrollOffset = touchPointY;
            }
        }
    }

    /**
     * Moves each row up by one and adds the next value at the bottom, wrapping to min after
     * getItemCount(): rows 3 to 7 become 4 to 8, and with range 0 to 23, rows 19 to 23 become 20,
     * 21, 22, 23, 0.
     */
    private void shiftForward(int[] indices) {
        for (int i = 0; i < -1 + indices.length; i++) {
            indices[i] = indices[(i + 1)];
        }
        int next = indices[(-2 + indices.length)] + 1;
        if ((wrapSelectorWheel) && (next > getItemCount())) {
            next = min;
        }
        indices[(-1 + indices.length)] = next;
        cacheSelectorValue(next);
    }

    /**
     * Mirror of shiftForward: rows move down and the value before the new second row goes on top,
     * wrapping from below min to getItemCount(); with range 0 to 23, rows 0 to 4 become 23, 0, 1,
     * 2, 3.
     */
    private void shiftBackward(int[] indices) {
        int i = -1 + indices.length;
        while (i > 0) {
            indices[i] = indices[(i - 1)];
            i--;
        }
        i = indices[1] - 1;
        if ((wrapSelectorWheel) && (i < min)) {
            i = getItemCount();
        }
        indices[0] = i;
        cacheSelectorValue(i);
    }

    /**
     * Fade length reaches from each edge to the center row's text: half of the height minus the
     * font size.
     */
    private void updateFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((getBottom() - getTop() - this.unselectedTextFontSize) / 2);
    }

    /**
     * Arrays are compared by identity, so passing the same array after editing it keeps the old
     * labels. Entries are read as displayedValues[value - min], one per value from min to max.
     */
    public void setDisplayedValues(String[] displayedValues) {
        if (this.displayedValues != displayedValues) {
            this.displayedValues = displayedValues;
            rebuildWheelValues();
        }
    }

    /**
     * rebuildWheelValues clears the label cache, which is what makes the new formatter's text
     * appear.
     */
    public void setFormatter(ValueFormatter formatter) {
        if (formatter == this.formatter) {
            return;
        }
        this.formatter = formatter;
        rebuildWheelValues();
    }

    /**
     * Passes false, so a changed maximum also turns the empty slot off.
     */
    public void setMaxValue(int maxValue) {
        setMaxValueInternal(maxValue, false);
    }

    /**
     * Raises value to the new minimum when needed, then recomputes wrapping, rows and label width
     * the same way setMaxValueInternal does.
     */
    public void setMinValue(int minValue) {
        if (this.min == minValue) {
            return;
        }
        if (minValue < 0) {
            throw new IllegalArgumentException("minValue must be >= 0");
        }
        this.min = minValue;
        if (this.min > value) {
            value = this.min;
        }
        boolean bool;
        if (getItemCount() - min > selectorIndices.length) {
            bool = true;
        } else {
            bool = false;
        }
        setWrapSelectorWheel(bool);
        rebuildWheelValues();
        computeMaxTextWidth();
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.valueChangedListener = onValueChangedListener;
    }

    public void setSoundEnable(boolean enabled) {
        this.soundEnabled = enabled;
    }

    /**
     * Colors take effect on the next draw; no invalidate is requested here.
     */
    public void setTextColors(int unselectedColor, int selectedColor) {
        this.unselectedTextColor = unselectedColor;
        this.selectedColor = selectedColor;
    }

    /**
     * Rejects negative sizes; row height derives from the unselected size and is only recomputed
     * on the next changed layout.
     */
    public void setTextSizes(int unselectedSize, int selectedSize) {
        if (unselectedSize < 0 || selectedSize < 0) {
            throw new IllegalArgumentException("the text size mus be >= 0 ");
        }
        this.unselectedTextFontSize = unselectedSize;
        this.selectedTextFontSize = selectedSize;
    }

    /**
     * Programmatic set: no listener call and no vibration.
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    // Virtual views 1 to 5 are the wheel rows from top to bottom; 3 is the selected value.
    @SuppressLint("NewApi")
    private class PickerAccessibilityProvider extends AccessibilityNodeProvider {
        private final Rect tempRect = new Rect();
        private final int[] tempArray = new int[2];
        /**
         * Focus state for accessibility actions: Integer.MIN_VALUE when nothing holds focus,
         * otherwise HOST_VIEW_ID or a row from 1 to 5.
         */
        private int accessibilityFocusedView = Integer.MIN_VALUE;

        PickerAccessibilityProvider() {
        }

        /**
         * Row texts come from value plus or minus an offset, not from the scrolled rows, and are
         * null past the ends when wrapping is off.
         */
        private String getTwoAboveText() {
            return getTextForValue(SmartisanNumberPicker.this.value - 2);
        }

        private String getTwoBelowText() {
            return getTextForValue(SmartisanNumberPicker.this.value + 2);
        }

        private String getAboveText() {
            return getTextForValue(SmartisanNumberPicker.this.value - 1);
        }

        private String getBelowText() {
            return getTextForValue(SmartisanNumberPicker.this.value + 1);
        }

        /**
         * Row 1 exists only while two smaller values fit, since value - 1 must stay above min;
         * canIncrementByOne likewise needs value + 2 <= max.
         */
        private boolean canDecrementByOne() {
            return getWrapSelectorWheel() || getValue() - 1 > getMinValue();
        }

        private boolean canIncrementByOne() {
            return getWrapSelectorWheel() || getValue() + 1 < getMaxValue();
        }

        private boolean canDecrement() {
            return getWrapSelectorWheel() || getValue() > getMinValue();
        }

        private boolean canIncrement() {
            return getWrapSelectorWheel() || getValue() < getMaxValue();
        }

        /**
         * Builds nodes for the host and the five rows. Rows 1 and 5 reach from the view edge to
         * one row outside the center band, rows 2 and 4 cover the row beside the band, and row 3
         * covers the band itself.
         */
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            switch (virtualViewId) {
                case AccessibilityNodeProvider.HOST_VIEW_ID:
                    return createAccessibilityNodeInfoForNumberPicker(SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.getScrollY(),
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.getScrollY() + (SmartisanNumberPicker.this.getBottom() - SmartisanNumberPicker.this.getTop()));
                case 1:
                    return createAccessibilityNodeInfoForVirtualView(1, getTwoAboveText(), SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.getScrollY(),
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.selectionTop - SmartisanNumberPicker.this.itemHeight);
                case 2:
                    return createAccessibilityNodeInfoForVirtualView(2, getAboveText(), SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.getScrollY() + SmartisanNumberPicker.this.itemHeight,
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.selectionTop);
                case 3:
                    return createAccessibilityNodeInfoForVirtualView(3, getCurrentValueText(), SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.selectionTop,
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.selectionBottom);
                case 4:
                    return createAccessibilityNodeInfoForVirtualView(4, getBelowText(), SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.selectionBottom,
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.getScrollY() + (SmartisanNumberPicker.this.getBottom() - SmartisanNumberPicker.this.getTop())
                            - SmartisanNumberPicker.this.itemHeight);
                case 5:
                    return createAccessibilityNodeInfoForVirtualView(5, getTwoBelowText(), SmartisanNumberPicker.this.getScrollX(),
                            SmartisanNumberPicker.this.selectionBottom + SmartisanNumberPicker.this.itemHeight,
                            SmartisanNumberPicker.this.getScrollX() + (SmartisanNumberPicker.this.getRight() - SmartisanNumberPicker.this.getLeft()),
                            SmartisanNumberPicker.this.getScrollY() + (SmartisanNumberPicker.this.getBottom() - SmartisanNumberPicker.this.getTop()));
                default:
                    return super.createAccessibilityNodeInfo(virtualViewId);
            }
        }

        /**
         * Case-insensitive substring match on the row texts: the host searches all five rows, a
         * row id only itself, and other ids go to the base class.
         */
        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String searched, int virtualViewId) {
            if (TextUtils.isEmpty(searched)) {
                return Collections.emptyList();
            }
            String searchedLowerCase = searched.toLowerCase();
            List<AccessibilityNodeInfo> result = new ArrayList<>();
            if (virtualViewId != AccessibilityNodeProvider.HOST_VIEW_ID) {
                if (virtualViewId < 1 || virtualViewId > 5) {
                    return super.findAccessibilityNodeInfosByText(searched, virtualViewId);
                }
                addChildForNode(searchedLowerCase, virtualViewId, result);
                return result;
            }
            for (int id = 1; id <= 5; id++) {
                addChildForNode(searchedLowerCase, id, result);
            }
            return result;
        }

        /**
         * Handles focus, clear focus, scroll and click. Clicking row 1 or 2 steps down, row 4 or 5
         * steps up, and row 3 only reports the click; host scroll forward and backward step while
         * not at a bound or while wrapping. Focus changes invalidate only the affected rows' area.
         */
        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            switch (virtualViewId) {
                case AccessibilityNodeProvider.HOST_VIEW_ID:
                    switch (action) {
                        case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView != virtualViewId) {
                                this.accessibilityFocusedView = virtualViewId;
                                ViewHelper.requestAccessibilityFocus(SmartisanNumberPicker.this);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView == virtualViewId) {
                                this.accessibilityFocusedView = Integer.MIN_VALUE;
                                ViewHelper.clearAccessibilityFocus(SmartisanNumberPicker.this);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                            if (SmartisanNumberPicker.this.isEnabled() && (SmartisanNumberPicker.this.getWrapSelectorWheel() || SmartisanNumberPicker.this.getValue() < SmartisanNumberPicker.this.getMaxValue())) {
                                changeValueByOne(true);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                            if (SmartisanNumberPicker.this.isEnabled() && (SmartisanNumberPicker.this.getWrapSelectorWheel() || SmartisanNumberPicker.this.getValue() > SmartisanNumberPicker.this.getMinValue())) {
                                changeValueByOne(false);
                                return true;
                            }
                            return false;
                    }
                    // Host actions not handled above fall through to the base provider.
                    break;
                case 1:
                case 2:
                    switch (action) {
                        case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView != virtualViewId) {
                                this.accessibilityFocusedView = virtualViewId;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                                SmartisanNumberPicker.this.invalidate(0, 0, SmartisanNumberPicker.this.getRight(), selectionTop);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView == virtualViewId) {
                                this.accessibilityFocusedView = Integer.MIN_VALUE;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                SmartisanNumberPicker.this.invalidate(0, 0, SmartisanNumberPicker.this.getRight(), selectionTop);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLICK:
                            if (SmartisanNumberPicker.this.isEnabled()) {
                                changeValueByOne(false);
                                sendAccessibilityEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                case 3:
                    switch (action) {
                        case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView != virtualViewId) {
                                this.accessibilityFocusedView = virtualViewId;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                                SmartisanNumberPicker.this.invalidate(0, selectionTop, SmartisanNumberPicker.this.getRight(), selectionBottom);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView == virtualViewId) {
                                this.accessibilityFocusedView = Integer.MIN_VALUE;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                SmartisanNumberPicker.this.invalidate(0, selectionTop, SmartisanNumberPicker.this.getRight(), selectionBottom);
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLICK:
                            if (SmartisanNumberPicker.this.isEnabled()) {
                                sendAccessibilityEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                case 4:
                case 5:
                    switch (action) {
                        case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView != virtualViewId) {
                                this.accessibilityFocusedView = virtualViewId;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                                SmartisanNumberPicker.this.invalidate(0, selectionBottom, SmartisanNumberPicker.this.getRight(), SmartisanNumberPicker.this.getBottom());
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                            if (this.accessibilityFocusedView == virtualViewId) {
                                this.accessibilityFocusedView = Integer.MIN_VALUE;
                                sendAccessibilityEventForVirtualView(virtualViewId,
                                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                SmartisanNumberPicker.this.invalidate(0, selectionBottom, SmartisanNumberPicker.this.getRight(), SmartisanNumberPicker.this.getBottom());
                                return true;
                            }
                            return false;
                        case AccessibilityNodeInfo.ACTION_CLICK:
                            if (SmartisanNumberPicker.this.isEnabled()) {
                                changeValueByOne(true);
                                sendAccessibilityEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
            }
            return super.performAction(virtualViewId, action, arguments);
        }

        /**
         * Sends an event only for rows that currently exist, using the same tests as the host
         * node's children.
         */
        private void sendAccessibilityEventForVirtualView(int virtualViewId, int eventType) {
            switch (virtualViewId) {
                case 1:
                    if (canDecrementByOne()) {
                        sendAccessibilityEventForVirtualText(virtualViewId, eventType, getTwoAboveText());
                    }
                    break;
                case 2:
                    if (canDecrement()) {
                        sendAccessibilityEventForVirtualText(virtualViewId, eventType, getAboveText());
                    }
                    break;
                case 3:
                    sendAccessibilityEventForVirtualText(virtualViewId, eventType, getCurrentValueText());
                    break;
                case 4:
                    if (canIncrement()) {
                        sendAccessibilityEventForVirtualText(virtualViewId, eventType, getBelowText());
                    }
                    break;
                case 5:
                    if (canIncrementByOne()) {
                        sendAccessibilityEventForVirtualText(virtualViewId, eventType, getTwoBelowText());
                    }
                    break;
            }
        }

        /**
         * Events are built only while accessibility is enabled; each reports a Button with this
         * view and the virtual row id as its source.
         */
        private void sendAccessibilityEventForVirtualText(int virtualViewId, int eventType, String text) {
            if (AccessibilityManagerHelper.getAccessibilityManager(SmartisanNumberPicker.this.getContext()).isEnabled()) {
                AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(eventType);
                accessibilityEvent.setClassName(Button.class.getName());
                accessibilityEvent.setPackageName(SmartisanNumberPicker.this.getContext().getPackageName());
                accessibilityEvent.getText().add(text);
                accessibilityEvent.setEnabled(SmartisanNumberPicker.this.isEnabled());
                accessibilityEvent.setSource(SmartisanNumberPicker.this, virtualViewId);
                SmartisanNumberPicker.this.requestSendAccessibilityEvent(SmartisanNumberPicker.this, accessibilityEvent);
            }
        }

        private void addChildForNode(String searchedLowerCase, int virtualViewId, List<AccessibilityNodeInfo> outResult) {
            String text;
            switch (virtualViewId) {
                case 1:
                    text = getTwoAboveText();
                    break;
                case 2:
                    text = getAboveText();
                    break;
                case 3:
                    text = getCurrentValueText();
                    break;
                case 4:
                    text = getBelowText();
                    break;
                case 5:
                    text = getTwoBelowText();
                    break;
                default:
                    return;
            }
            // Null or empty row text never matches.
            if (!TextUtils.isEmpty(text) && text.toLowerCase().contains(searchedLowerCase)) {
                outResult.add(createAccessibilityNodeInfo(virtualViewId));
            }
        }

        /**
         * Bounds are set in parent coordinates, then shifted by the view's screen location for the
         * screen bounds; the rect and array are reused across calls.
         */
        private AccessibilityNodeInfo createAccessibilityNodeInfoForVirtualView(int virtualViewId, String text,
                                                                              int left, int top, int right, int bottom) {
            // Only the selected row is plain text; the other rows act as buttons.
            boolean clickable = virtualViewId != 3;
            AccessibilityNodeInfo accessibilityNodeInfo = AccessibilityNodeInfo.obtain();
            accessibilityNodeInfo.setClassName((clickable ? Button.class : TextView.class).getName());
            accessibilityNodeInfo.setPackageName(SmartisanNumberPicker.this.getContext().getPackageName());
            accessibilityNodeInfo.setSource(SmartisanNumberPicker.this, virtualViewId);
            accessibilityNodeInfo.setParent(SmartisanNumberPicker.this);
            accessibilityNodeInfo.setText(text);
            accessibilityNodeInfo.setClickable(clickable);
            accessibilityNodeInfo.setLongClickable(clickable);
            accessibilityNodeInfo.setEnabled(SmartisanNumberPicker.this.isEnabled());
            Rect boundsInParent = this.tempRect;
            boundsInParent.set(left, top, right, bottom);
            accessibilityNodeInfo.setVisibleToUser(ViewHelper.isVisibleToUser(SmartisanNumberPicker.this, boundsInParent));
            accessibilityNodeInfo.setBoundsInParent(boundsInParent);
            int[] locationOnScreen = this.tempArray;
            SmartisanNumberPicker.this.getLocationOnScreen(locationOnScreen);
            boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
            accessibilityNodeInfo.setBoundsInScreen(boundsInParent);
            if (this.accessibilityFocusedView != virtualViewId) {
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS);
            }
            if (this.accessibilityFocusedView == virtualViewId) {
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
            }
            if (SmartisanNumberPicker.this.isEnabled()) {
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
            return accessibilityNodeInfo;
        }

        /**
         * Adds only the rows that exist at the current value, marks the picker scrollable, and
         * offers scroll actions only where a step is possible.
         */
        private AccessibilityNodeInfo createAccessibilityNodeInfoForNumberPicker(int left, int top, int right, int bottom) {
            AccessibilityNodeInfo accessibilityNodeInfo = AccessibilityNodeInfo.obtain();
            accessibilityNodeInfo.setClassName(SmartisanNumberPicker.class.getName());
            accessibilityNodeInfo.setPackageName(SmartisanNumberPicker.this.getContext().getPackageName());
            accessibilityNodeInfo.setSource(SmartisanNumberPicker.this);
            if (canDecrementByOne()) {
                accessibilityNodeInfo.addChild(SmartisanNumberPicker.this, 1);
            }
            if (canDecrement()) {
                accessibilityNodeInfo.addChild(SmartisanNumberPicker.this, 2);
            }
            accessibilityNodeInfo.addChild(SmartisanNumberPicker.this, 3);
            if (canIncrement()) {
                accessibilityNodeInfo.addChild(SmartisanNumberPicker.this, 4);
            }
            if (canIncrementByOne()) {
                accessibilityNodeInfo.addChild(SmartisanNumberPicker.this, 5);
            }
            accessibilityNodeInfo.setParent((View) SmartisanNumberPicker.this.getParentForAccessibility());
            accessibilityNodeInfo.setEnabled(SmartisanNumberPicker.this.isEnabled());
            accessibilityNodeInfo.setScrollable(true);

            // The rect is scaled by the application scale from the compat helper for the parent
            // bounds, and scaled again after the screen offset for the screen bounds.
            float scaleFactor = ResourcesScaleHelper.getApplicationScale(SmartisanNumberPicker.this.getContext());
            Rect boundsInParent = this.tempRect;
            boundsInParent.set(left, top, right, bottom);
            RectHelper.scaleRect(boundsInParent, scaleFactor);
            accessibilityNodeInfo.setBoundsInParent(boundsInParent);
            accessibilityNodeInfo.setVisibleToUser(ViewHelper.isVisibleToUser(SmartisanNumberPicker.this));

            int[] locationOnScreen = this.tempArray;
            SmartisanNumberPicker.this.getLocationOnScreen(locationOnScreen);
            boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
            RectHelper.scaleRect(boundsInParent, scaleFactor);
            accessibilityNodeInfo.setBoundsInScreen(boundsInParent);
            if (this.accessibilityFocusedView != -1) {
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS);
            }
            if (this.accessibilityFocusedView == -1) {
                accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
            }

            if (SmartisanNumberPicker.this.isEnabled()) {
                if (getWrapSelectorWheel() || getValue() < getMaxValue()) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
                }
                if (getWrapSelectorWheel() || getValue() > getMinValue()) {
                    accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
                }
            }
            return accessibilityNodeInfo;
        }

        private String getCurrentValueText() {
            return getTextForValue(SmartisanNumberPicker.this.value);
        }

        /**
         * Wraps the value first when wrapping is on, then returns the displayed string or
         * formatted number; values outside min..max, including the empty slot, give null.
         */
        private String getTextForValue(int value) {
            String valueText = null;
            if (SmartisanNumberPicker.this.wrapSelectorWheel) {
                value = SmartisanNumberPicker.this.wrapValue(value);
            }
            if ((value <= SmartisanNumberPicker.this.max) && (value >= SmartisanNumberPicker.this.min)) {
                if (SmartisanNumberPicker.this.displayedValues == null) {
                    valueText = SmartisanNumberPicker.this.formatValue(value);
                } else {
                    int index = value - SmartisanNumberPicker.this.min;
                    valueText = SmartisanNumberPicker.this.displayedValues[index];
                }
            }
            return valueText;
        }
    }

    /**
     * Turns a value into its row label; called once per value until the label cache is cleared.
     */
    public static abstract interface ValueFormatter {

        public abstract String format(int value);
    }

    /**
     * Pads values to at least two digits with zeros, 7 as "07" and 123 as "123", reusing one
     * builder and one Formatter.
     */
    private static class TwoDigitFormatter implements ValueFormatter {
        final Object[] mArgs;
        final StringBuilder mBuilder;
        char mZeroDigit;
        Formatter mFmt;

        TwoDigitFormatter() {
            mBuilder = new StringBuilder();
            mArgs = new Object[1];
            Locale loc = Locale.getDefault();
            mFmt = createFormatter(loc);
            mZeroDigit = getZeroDigit(loc);
        }

        private Formatter createFormatter(Locale locale) {
            return new Formatter(this.mBuilder, locale);
        }

        // The zero digit is fixed, so the locale check in format never rebuilds the formatter.
        private static char getZeroDigit(Locale loc) {
            return '0';
        }

        private void updateLocale(Locale loc) {
            mFmt = createFormatter(loc);
            mZeroDigit = getZeroDigit(loc);
        }

        /**
         * Empties the shared builder first so the result holds only this value.
         */
        @Override
        public String format(int value) {
            Locale currentLocale = Locale.getDefault();
            if (mZeroDigit != getZeroDigit(currentLocale)) {
                updateLocale(currentLocale);
            }
            mArgs[0] = Integer.valueOf(value);
            StringBuilder str = this.mBuilder;
            str.delete(0, str.length());
            mFmt.format("%02d", this.mArgs);
            return mFmt.toString();
        }
    }

    /**
     * Called after a notified change from scrolling, tapping or accessibility steps, with the
     * previous and new value.
     */
    public static abstract interface OnValueChangedListener {

        public abstract void onValueChange(SmartisanNumberPicker picker, int oldVal, int newVal);
    }

    /**
     * Called on each change of scroll state, with 0 for idle, 1 for touch scroll and 2 for fling.
     */
    public static abstract interface OnScrollListener {

        public abstract void onScrollStateChanged(SmartisanNumberPicker picker, int scrollState);
    }
}
