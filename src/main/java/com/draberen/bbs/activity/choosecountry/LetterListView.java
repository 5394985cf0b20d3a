/*
 * A side index bar for picking a list position by letter. Collapsed, a narrow strip at the right
 * screen edge shows "#" and A to Z. Dragging it left slides the whole view out into a wider table
 * of three columns. dispatchTouchEvent drives everything. ACTION_DOWN records positions and cells,
 * ACTION_MOVE moves the view through moveBar, which also sets state, and ACTION_UP goes through
 * handleTouchUp and may animate back with slideOutToHidden. onDraw reads the shared fields state,
 * selectedIndex, showBackground and highlightVisible. Only the two-argument constructor loads the
 * sizes and drawables that onMeasure and onDraw use.
 */
package com.draberen.bbs.activity.choosecountry;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draberen.bbs.R;

public class LetterListView extends View {
    /**
     * Passed as the second listener argument: MODE_TAP for letters on the collapsed strip,
     * MODE_DRAG for cells picked in the expanded table.
     */
    public static int MODE_TAP = 0;
    public static int MODE_DRAG = 1;
    /**
     * View-local coordinates of the latest event, read by drawHighlightClip to find the pressed
     * cell.
     */
    private float touchX;
    private float touchY;
    /**
     * Width of one table column, taken as (table width minus strip width) / 3 in integer
     * arithmetic, e.g. (300 - 60) / 3 = 80.
     */
    private float columnWidth;
    OnTouchingLetterChangedListener listener;
    /**
     * State at ACTION_DOWN; handleTouchUp picks a cell only when both down and up happen in the
     * expanded state 4.
     */
    int previousState;
    private Rect bounds = new Rect();
    /**
     * Twenty-seven entries: the collapsed strip draws all of them in equal rows, while table cells
     * 1 to 26 map to A to Z.
     */
    String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no selection; any other value changes every letter's colour and, while resting,
     * marks that letter.
     */
    int selectedIndex = -1;
    Paint letterPaint = new Paint();
    boolean showBackground = false;
    /**
     * Subtracted from raw X in moveBar so the view keeps the same grab point; 0 for a drag from
     * rest, downRawX - shownX for a drag starting on the open table.
     */
    private float scrollOffset = 0;
    private float touchSlop = 5;
    private float downRawX = 0;
    private float downX = 0;
    private float downY = 0;
    /**
     * state holds one of these constants or the literal 4, which moveBar sets when the table is
     * fully open.
     */
    private final int STATE_DRAGGING = 1;
    private final int STATE_FLOATING = 2;
    private final int STATE_RESTING = 3;
    private final int STATE_SETTLING = 5;
    private final int STATE_COLLAPSING = 6;
    int state = STATE_RESTING;
    /**
     * Previous and latest raw X during moves; their difference gives the direction of the last
     * step when the finger lifts.
     */
    private float lastRawX = 0;
    private float currentRawX = 0;
    private int measuredHeight = 0;
    int animationDuration = 200;
    boolean animating = false;
    boolean pendingClose = false;
    /**
     * False from ACTION_DOWN until the finger leaves the cell it went down on; once true, the
     * release is not treated as a cell tap.
     */
    boolean isIdle = true;
    boolean highlightVisible = false;
    int downIndex = -1;
    int moveIndex = -1;
    private int tableWidth;
    private int screenWidth;
    private int barWidth;
    private int fontSize;
    private int fontX;
    /**
     * hiddenX leaves only the strip on screen and shownX shows the whole table, e.g. screen 1080,
     * strip 60, table 300 gives 1020 and 780.
     */
    public int hiddenX;
    float shownX;
    private float rowHeight;
    private int highlightX;
    private int highlightY;
    private int iconX;
    private int iconY;
    private int fontY;
    private int barX;

    private NinePatchDrawable bgDrawable;
    private NinePatchDrawable bgDownDrawable;
    private Bitmap highlightBitmap;

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tableWidth = getResources().getDimensionPixelSize(R.dimen.quickbartable_width);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.barWidth = getResources().getDimensionPixelSize(R.dimen.quickbar_width);
        this.fontSize = getResources().getDimensionPixelSize(R.dimen.quickbar_font_size);
        this.fontX = getResources().getDimensionPixelSize(R.dimen.quickbar_font_x);

        this.hiddenX = this.screenWidth - this.barWidth;
        this.shownX = this.screenWidth - this.tableWidth;
        this.columnWidth = ((this.tableWidth - this.barWidth) / 3);
        this.highlightX = getResources().getDimensionPixelSize(R.dimen.quickbar_highlight_x);
        this.highlightY = getResources().getDimensionPixelSize(R.dimen.quickbar_highlight_y);
        this.iconX = getResources().getDimensionPixelSize(R.dimen.quickbar_iconme_x);
        this.iconY = getResources().getDimensionPixelSize(R.dimen.quickbar_iconme_y);
        this.fontY = getResources().getDimensionPixelSize(R.dimen.quickbar_font_y);
        this.barX = getResources().getDimensionPixelSize(R.dimen.quickbar_x);


        this.bgDrawable = ((NinePatchDrawable) context.getResources()
                .getDrawable(com.draberen.bbs.R.drawable.account_choose_country_quickbar_bg));
        this.bgDownDrawable = ((NinePatchDrawable) context.getResources()
                .getDrawable(com.draberen.bbs.R.drawable.account_choose_country_quickbar_bg_down));
        this.highlightBitmap = BitmapFactory.decodeResource(context.getResources(),
                com.draberen.bbs.R.mipmap.account_choose_country_quickbar_highlight);

        // Starts collapsed, with only the strip visible.
        setX(this.hiddenX);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both nine-patches span the full table width, so the same bounds serve the collapsed and
        // the open view.
        this.measuredHeight = resolveSize(heightMeasureSpec);
        this.bounds.left = 0;
        this.bounds.top = 0;
        this.bounds.right = getResources().getDimensionPixelSize(R.dimen.quickbartable_width);
        this.bounds.bottom = this.measuredHeight;
        // Nine table rows of three cells each give the 27 positions that letterIndexAt returns.
        this.rowHeight = (this.measuredHeight / 9.0F);
        this.bgDrawable.setBounds(this.bounds);
        this.bgDownDrawable.setBounds(this.bounds);
    }

    private int resolveSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // An UNSPECIFIED height gives 0.
        if ((mode == MeasureSpec.AT_MOST) || (mode == MeasureSpec.EXACTLY))
            return size;
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        int height = getHeight();
        getWidth();
        // Integer spacing for the collapsed strip, e.g. height 1350 gives 50, so "B" (index 2) is
        // centred at y 125.
        int rowSpacing = height / this.letters.length;
        if (this.showBackground) {
            this.bgDrawable.draw(canvas);
        }
        for (int index = 0; ; index++) {
            if (index >= this.letters.length) {
                // The pressed-cell overlay is drawn last, above the letters; the restore also
                // undoes its clip.
                if ((this.showBackground) && (this.highlightVisible)) {
                    drawHighlightClip(canvas);
                }
                canvas.restore();
                return;
            }

            if (this.selectedIndex != -1) {
                this.letterPaint.setColor(Color.parseColor("#828591"));
            } else {
                this.letterPaint.setColor(Color.parseColor("#4c040d1e"));
            }

            this.letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
            this.letterPaint.setTextSize(this.fontSize);
            this.letterPaint.setAntiAlias(true);
            // Centres each glyph horizontally on fontX.
            float textX =
                    this.fontX - this.letterPaint.measureText(this.letters[index]) / 2.0F;
            float centerY = rowSpacing * index + rowSpacing / 2;

            // Only when resting, so the white highlighted letter appears only in the
            // collapsed bar.
            if ((index == this.selectedIndex) && (this.state == this.STATE_RESTING)) {
                this.letterPaint.setColor(Color.WHITE);
                this.letterPaint.setFakeBoldText(true);
                canvas.drawBitmap(this.highlightBitmap, this.highlightX, centerY - this.highlightY, null);
            }

            canvas.drawText(this.letters[index], textX, centerY + this.fontY, this.letterPaint);
            // reset clears colour and fake bold, which is why typeface, size and antialiasing are
            // set again on every pass.
            this.letterPaint.reset();
        }
    }

    // Maps a touch in the expanded table to a cell index, three cells per row.
    private int letterIndexAt(float x, float y) {
        int result;
        // Touches on the strip give -1. Example: strip 60, column 80, row height 100, touch (230,
        // 250) gives column 2, row 2 and 2 + 1 + 6 = 9, which is "I".
        if (x < barWidth) {
            result = -1;
        } else {
            float localX = x - barWidth;
            int rowOffset = (int) (y / this.rowHeight) * 3;
            // min folds touches beyond the third column into column 2.
            result = Math.min((int) (localX / this.columnWidth), 2) + 1 + rowOffset;
        }
        return result;
    }

    private void drawHighlightClip(Canvas canvas) {
        if (this.touchX <= this.barWidth) {
            return;
        }
        int columnIndex = (int) ((this.touchX - this.barWidth) / this.columnWidth);
        int rowIndex = (int) (this.touchY / this.rowHeight);
        // A touch at the exact right or bottom edge gives column 3 or row 9, so both are pulled
        // back; the bottom row clips to measuredHeight so rounding leaves no gap.
        if (columnIndex == 3) {
            columnIndex -= 1;
        }
        if (rowIndex >= 8) {
            if (rowIndex == 9) {
                rowIndex -= 1;
            }
            canvas.clipRect(this.barWidth + columnIndex * this.columnWidth,
                    rowIndex * this.rowHeight,
                    this.barWidth + (columnIndex + 1) * this.columnWidth,
                    this.measuredHeight);
        } else {
            canvas.clipRect(this.barWidth + columnIndex * this.columnWidth,
                    rowIndex * this.rowHeight,
                    this.barWidth + (columnIndex + 1) * this.columnWidth,
                    (rowIndex + 1) * this.rowHeight);
        }
        this.bgDownDrawable.draw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true for every event and never calls super, so this method alone handles
        // touches.
        boolean result = true;
        int action = event.getAction();
        float touchYPosition = event.getY();
        // Raw X is in screen coordinates and stays meaningful while the view itself moves under
        // the finger.
        float currentX = event.getRawX();
        float eventX = event.getX();
        this.touchX = eventX;
        this.touchY = touchYPosition;
        int oldSelection = this.selectedIndex;
        OnTouchingLetterChangedListener changeListener = this.listener;
        // Index on the collapsed strip, e.g. y 420 on height 1350 gives 420 / 1350 * 27 = 8.4, so
        // 8, which is "H".
        int tappedIndex = (int) (touchYPosition / getHeight() * this.letters.length);
        invalidate();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.downRawX = currentX;
                this.downX = event.getX();
                this.downY = touchYPosition;
                this.lastRawX = currentX;
                this.currentRawX = currentX;
                this.downIndex = letterIndexAt(this.touchX, this.touchY);
                this.isIdle = false;
                this.highlightVisible = true;
                this.previousState = this.state;
                // Keeps the open table from jumping, e.g. downRawX 900 and shownX 780 give an
                // offset of 120.
                if (this.state == 4) {
                    this.scrollOffset = (this.downRawX - (float) this.shownX);
                }
                if (this.state == this.STATE_RESTING) {
                    this.scrollOffset = 0.0F;
                    this.showBackground = true;
                    // On the resting strip the letter under the finger is selected without
                    // notifying; the listener hears on a move or on release.
                    if (oldSelection != tappedIndex) {
                        if ((changeListener != null) && (tappedIndex >= 0) && (tappedIndex < this.letters.length)) {
                            this.selectedIndex = tappedIndex;
                            invalidate();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                this.lastRawX = this.currentRawX;
                this.currentRawX = currentX;
                this.moveIndex = letterIndexAt(this.touchX, this.touchY);
                // Moving to another cell cancels the cell tap and hides the pressed overlay.
                if ((!this.isIdle) && (this.moveIndex != this.downIndex)) {
                    this.isIdle = true;
                    this.highlightVisible = false;
                }
                if ((this.state == this.STATE_RESTING) || (this.state == this.STATE_COLLAPSING)) {
                    if (currentX < this.hiddenX) {
                        this.state = this.STATE_DRAGGING;
                        moveBar(currentX, this.scrollOffset);
                    }
                } else if (this.state == 4) {
                    if (this.currentRawX - this.lastRawX > 5.0F) {
                        if (this.lastRawX > this.shownX) {
                            this.state = this.STATE_DRAGGING;
                            moveBar(currentX, this.scrollOffset);
                        }
                    }
                } else if (this.state == this.STATE_DRAGGING) {
                    moveBar(currentX, this.scrollOffset);
                }
                // While the open or dragged view lies more than 100 px in from the right edge,
                // letter scrubbing is skipped.
                if (((this.state == 4) || (this.state == this.STATE_DRAGGING)) &&
                        (getX() <= this.screenWidth - 100)) {
                    break;
                }

                if (oldSelection != tappedIndex) {
                    if ((changeListener != null) && (tappedIndex >= 0) && (tappedIndex < this.letters.length)) {
                        // The selection moves only when the listener returns true.
                        if (changeListener.onTouchingLetterChanged(this.letters[tappedIndex], LetterListView.MODE_TAP)) {
                            this.selectedIndex = tappedIndex;
                            invalidate();
                        }
                    }
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Runs first, while state still shows whether the table was open, so a chosen cell
                // is reported before the fields below change.
                handleTouchUp(this.previousState, this.state, event.getX(),
                        this.downIndex, changeListener, this.isIdle);
                this.scrollOffset = 0.0F;
                // Releasing on the strip reports the final letter, then clears the selection and
                // background.
                if (this.state == this.STATE_RESTING) {
                    this.showBackground = false;
                    if ((changeListener != null) && (this.selectedIndex >= 0)) {
                        changeListener.onTouchingLetterChanged(this.letters[selectedIndex], LetterListView.MODE_TAP);
                    }
                    this.selectedIndex = -1;
                    invalidate();
                } else if (this.state == this.STATE_DRAGGING) {
                    this.highlightVisible = false;
                    invalidate();
                    // A drag released without a last rightward step and pulled past screenWidth -
                    // barX goes to scheduleSlideOut; any other release animates back to hiddenX.
                    if (((this.currentRawX - this.lastRawX) <= 0.0F) && (getX() < this.screenWidth - this.barX)) {
                        scheduleSlideOut();
                    } else {
                        slideOutToHidden();
                    }
                }
                break;
            }
            default:
                break;
        }

        return result;
    }

    private void scheduleSlideOut() {
        // A zero delay still runs later on the current thread's looper, after this touch event has
        // returned.
        new Handler().postDelayed(new SlideOutRunnable(this), 0);
    }

    private void moveBar(float currentRawX, float offset) {
        if (!this.showBackground) {
            this.showBackground = true;
        }

        // Three ranges: at or right of hiddenX snaps shut and rests, at or left of shownX snaps
        // fully open, and between them the view follows the finger, e.g. raw 900 with offset 0
        // gives X 900.
        if (currentRawX - offset >= this.hiddenX) {
            setX(this.hiddenX);
            invalidate();
            this.state = this.STATE_RESTING;
        } else if (currentRawX - offset <= this.shownX) {
            setX(this.shownX);
            invalidate();
            // fully expanded
            this.state = 4;
        } else if (currentRawX - offset > this.shownX) {
            setX(currentRawX - offset);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener changedListener) {
        this.listener = changedListener;
    }

    private void handleTouchUp(int previousState, int state, float touchX, int letterIndex, OnTouchingLetterChangedListener changeListener, boolean isIdle) {
        // The finger left its down cell, so only the overlay is cleared.
        if (isIdle) {
            this.highlightVisible = false;
            invalidate();
            return;
        }
        if (touchX < this.barWidth) {
            return;
        }
        // A cell is taken only when the gesture started and ended on the fully open table.
        if ((state == 4) && (previousState == 4)) {
            float slideDistance = touchX - this.barWidth;
            // Cell 27 lies past "Z" and closes the table without notifying.
            if (letterIndex == 27) {
                slideOutToHidden();
            } else if ((changeListener != null) && (letterIndex >= 0) && (letterIndex < this.letters.length)) {
                // The letter goes out with MODE_DRAG; the table closes whatever the listener
                // returns.
                if (changeListener.onTouchingLetterChanged(this.letters[letterIndex], MODE_DRAG)) {
                    this.selectedIndex = letterIndex;
                    invalidate();
                }
                slideOutToHidden();
            }
        } else {
            invalidate();
        }
    }

    public int getState() {
        return this.state;
    }

    public void slideOutToHidden() {
        // Animates the "x" property from the current position to hiddenX over animationDuration
        // ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("x", getX(), hiddenX)));
        animatorSet.setDuration(this.animationDuration);
        animatorSet.start();
        animatorSet.addListener(new SlideOutAnimatorListener(this));
    }

    /**
     * Returns every gesture field to its collapsed, unselected value and redraws.
     */
    final void resetState() {
        this.showBackground = false;
        this.animating = false;
        this.isIdle = false;
        this.selectedIndex = -1;
        this.state = this.STATE_RESTING;
        this.highlightVisible = false;
        invalidate();
    }

    /**
     * Hides at once, without the slide animation.
     */
    public void hideBar() {
        setX(this.hiddenX);
        resetState();
    }
}
