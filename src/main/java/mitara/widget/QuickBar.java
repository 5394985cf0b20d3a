/*
 * Draws a letter index strip at the right screen edge that can be dragged left to reveal a
 * nine-row, three-column letter grid, and reports chosen letters and surname clicks to listeners.
 * dispatchTouchEvent drives mState through three values: STATE_START has the view at mStartX with
 * only the strip visible, STATE_MOVE follows the finger through moveQuickBar, and STATE_END has
 * the whole view at mEndX; on release the slide animations snap the view to one end. initLetters
 * builds mLetters, which onDraw and the strip's touch mapping share, while the open grid maps
 * touches to cells through getIndex and mTableLetters. In the open grid a long press, when enabled
 * and the default language is Chinese, opens a popup of surnames from SurnameListener; moving over
 * it shows a one-word bubble, and releasing over an item clicks it. mSingleHeight is only valid
 * after onMeasure has run.
 */
package mitara.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuickBar extends View {

    private static final String TAG = "QuickBar";

    private static final boolean DEBUG = true;

    private static final String POUND = "#";

    private static final boolean SURNAME_DEBUG = false;

    /**
     * Passed as the type argument of onLetterChanged: SLIDE comes from touches on the strip, CLICK
     * from a tap on a cell of the open grid in letterChanged.
     */
    public static int LETTER_CHANGED_SLIDE = 0;
    public static int LETTER_CHANGED_CLICK = 1;

    /**
     * Indexes into the second dimension of the icon array given to initSpecialIcons, chosen per
     * symbol in drawSpecialLetters.
     */
    public static final int ICON_STATUS_NORMAL = 0;
    public static final int ICON_STATUS_HOLDER = 1;
    public static final int ICON_STATUS_TOUCHED = 2;

    /**
     * Values for setPoundPosition; initLetters treats any value other than POUND_POSITION_TOP as
     * bottom.
     */
    public static int POUND_POSITION_TOP = 1;
    public static int POUND_POSITION_BOTTOM = 2;

    private static final int CHANGE_COUNT = 18;
    private static final float SINGLE_ITEM_HEIGHT_DIP = 25;
    private static final float DIVIDE_HEIGHT_DIP = 1;
    public static final int VISIBILITY_LIMIT = 30;
    /**
     * The surname popup grid uses at most 8 columns, and with more than 8 rows its height is
     * capped at mPopupViewMaxHeight.
     */
    private static final int SURNAME_NUM_COLUMNS_THRESHOLD = 8;
    private static final int SURNAME_NUM_ROWS_THRESHOLD = 8;
    /**
     * The value getIndex returns for the last grid cell, row 8 and column 3 (3 + 8 * 3 = 27); a
     * tap there hides the grid instead of choosing a letter.
     */
    private static final int BACK_INDEX = 27;

    /**
     * With the nine rows set in measureSingleHeight, this gives 27 cells: A to Z in cells 1 to 26
     * and the back cell at 27.
     */
    private static final int COLUMN_COUNT = 3;
    private static final int STATE_MOVE = 1;
    private static final int STATE_START = 3;
    private static final int STATE_END = 4;

    private static final float POPUP_WINDOW_ARROW_WIDTH_DIP = 17.33f;
    private static final float SECOND_POPUP_HEIGHT_OFFSET_DIP = 6.78f;

    /**
     * Flags for onHideLetterGridAnimationEnd: NON_CHANGE leaves visibility alone, while VISIBLE
     * and GONE set it through super.setVisibility once the slide ends.
     */
    private static final int VISIBILITY_FLAG_NON_CHANGE = 0;
    private static final int VISIBILITY_FLAG_VISIBLE = 1;
    private static final int VISIBILITY_FLAG_GONE = 2;

    /**
     * Rows run parallel to mSpecialSymbol, and each row holds three bitmaps indexed by the
     * ICON_STATUS values.
     */
    private Bitmap[][] mSpecialIcons;
    private int[] mSpecialSymbol;

    private boolean mPoundVisibility = true;
    private int mPoundPosition = POUND_POSITION_BOTTOM;

    /**
     * Drawing order of the strip: special symbols as number strings, then A to Z, with '#' either
     * right after the symbols or at the end.
     */
    private ArrayList<String> mLetters = new ArrayList<String>();

    // the words table; the trailing '#' is added to mLetters separately
    private String[] mTableLetters = {
            "A", "B", "C", "D",
            "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", POUND
    };

    /**
     * Index into mLetters of the highlighted strip entry, or -1 for none; onDraw colors every
     * entry grey or faint depending on whether this is -1.
     */
    private int mChoose = -1;

    private Paint mPaint = new Paint();
    /**
     * When true, onDraw paints the background even at mStartX; the background is also drawn
     * whenever the view is away from mStartX.
     */
    boolean mShowBg = false;
    private NinePatchDrawable mBg = null;
    private NinePatch mBgDownNinePatch;

    /**
     * Popup item size and spacing in pixels; they are set from dip values each time
     * showPopupWindow runs.
     */
    private int mItemHeight;
    private int mItemWidth;
    private int mPopupYOffset;
    private int mPopupViewMaxHeight;

    private int mPopupViewPendingVertical;
    private int mPopupViewPendingHorizontal;

    private QBListener mQBListener;
    private QBTouchListener mQBTouchListener;
    private SurnameListener mSurnameListener;
    private PopupWindow mPopupWindow;
    private PopupWindow mSecondPopup;
    private SurnameGridView mPopupGridView;
    private TextView mSecondPopupView;
    /**
     * Window y minus screen y of this view, added to every popup y so positions computed from
     * screen coordinates land right inside the window.
     */
    private int mThumbModeYDiff = 0;
    private Context mContext;

    // mState: STATE_MOVE, STATE_START or STATE_END
    private int mState = STATE_START;
    /**
     * Size of one open-grid cell: height is the measured height over nine rows, width is the grid
     * area (mWidth minus the strip) over three columns.
     */
    private float mSingleHeight;
    private float mSingleWidth;
    /**
     * Offset between the finger's raw x and the view's left edge when a drag starts from the open
     * grid, so the view moves by the finger's change instead of jumping to it.
     */
    private float mMissX = 0;
    /**
     * Previous and latest raw x of the finger; their difference gives the direction of the last
     * move, used on release to decide open or close.
     */
    private float mLastX = 0;
    private float mNowX = 0;

    /**
     * mStartX leaves only the strip on screen; mEndX puts the whole view on screen.
     */
    private int mStartX;
    private int mEndX;

    private int mScreenWidth;
    private int mMeasuredHeight = 0;
    private int mWidth; // width in screen
    private int mQuickBarWidth; //width of quickbar item
    private int mFontY; // Y offset of the letter text
    private int mQuickBarFontSize;
    private int mQuickBarFontX;
    private int mQuickBarX;
    /**
     * Smallest height per strip entry; below it the strip skips letters and draws dots between the
     * shown ones.
     */
    private int mLetterMinHeight;
    private Bitmap mHighlight;
    private int mHighlightX;
    private int mHighlightY;
    private int mHasChooseColor;
    private int mNoChooseColor;
    private int mIconX;
    private int mIconY;
    private Bitmap mIconDot;
    private int mIconDotYOffset;

    /**
     * Length in milliseconds of both slide animations.
     */
    private long mDuration = 200;
    private boolean mIsPerformingHideAnim = false;
    private boolean mIsPerformingShowAnim = false;
    /**
     * Added to the strip width when centering the dot bitmap horizontally.
     */
    private int mBgLeftInvisiblePadding = 10;

    /**
     * Count of special symbols at the head of mLetters; starting at -1 makes the first initLetters
     * call build the list even with no symbols.
     */
    private int mSpecialPosition = -1;

    /**
     * Set once the finger moves to a grid cell other than the one pressed, which turns the release
     * into a drag instead of a tap.
     */
    private boolean mIsStateChanged = true;
    /**
     * Whether drawTouchBg paints the pressed grid cell.
     */
    private boolean mIsDrawDownBg = false;
    /**
     * Grid cells from getIndex at the down event and at the latest move.
     */
    private int mStartIndex = -1;
    private int mMoveIndex = -1;
    /**
     * The state at the down event; letterChanged treats the release as a tap only if this and the
     * current state are both STATE_END.
     */
    private int mStateActionDown;
    private boolean mIsVisible = true;
    /**
     * Set when a hide animation starts; move events are then swallowed until the next down, up or
     * cancel clears it.
     */
    private boolean mIsInterception = false;

    private boolean mIsFixedHeight = true;

    public QuickBar(Context context) {
        super(context);
        init(context);
    }

    public QuickBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Reads the screen width and all sizes once, then places the view at mStartX so that only the
     * strip shows at the right edge.
     */
    private void init(Context context) {
        mContext = context;
        Point displaySize = new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(displaySize);
        mScreenWidth = displaySize.x;

        Resources r = getResources();
        mWidth = r.getDimensionPixelSize(R.dimen.quickbartable_width);
        mQuickBarWidth = r.getDimensionPixelSize(R.dimen.quickbar_width);
        mLetterMinHeight = dipToPx(12);

        // Example: screen width 1080, strip 60 and full width 300 give mStartX 1020 and mEndX 780.
        mStartX = mScreenWidth - mQuickBarWidth;
        mEndX = mScreenWidth - mWidth;
        mQuickBarFontSize = r.getDimensionPixelSize(R.dimen.quickbar_font_size);
        mQuickBarFontX = r.getDimensionPixelSize(R.dimen.quickbar_font_x);
        // The subtraction and division are done in int before widening, so (300 - 60) / 3 gives 80
        // and any remainder is dropped.
        mSingleWidth = (mWidth - mQuickBarWidth) / COLUMN_COUNT;
        mFontY = r.getDimensionPixelSize(R.dimen.quickbar_font_y);

        mQuickBarX = r.getDimensionPixelSize(R.dimen.quickbar_x);

        mHighlight = BitmapFactory.decodeResource(r, R.drawable.quickbar_highlight);

        mHighlightX = r.getDimensionPixelSize(R.dimen.quickbar_highlight_x);
        mHighlightY = r.getDimensionPixelSize(R.dimen.quickbar_highlight_y);

        mIconX = r.getDimensionPixelSize(R.dimen.quickbar_iconme_x);
        mIconY = r.getDimensionPixelSize(R.dimen.quickbar_iconme_y);

        mIconDot = BitmapFactory.decodeResource(r, R.drawable.quickbar_dot);
        mIconDotYOffset = dipToPx(0.67);

        mHasChooseColor = Color.parseColor("#828591");
        mNoChooseColor = Color.parseColor("#4c040d1e");

        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(mQuickBarFontSize);
        mPaint.setAntiAlias(true);

        setX(mStartX);

        // Builds the letter list before any special icons exist; with none, mSpecialPosition goes
        // from -1 to 0.
        initLetters();

        loadResource();
    }

    // Specify which characters according to symbols[], and draw special icons
    // according to iconsBitmap[][]. Each symbol has three icons: normal, holder
    // (another letter is chosen) and touched.
    // Note: symbols.length must equals iconsBitmap.length, and iconsBitmap[x][y], 
    // y must is 3 !!!
    public void initSpecialIcons(int[] symbols, Bitmap iconsBitmaps[][]) {
        // Null or empty input leaves any earlier symbols and icons in place.
        if (symbols == null || iconsBitmaps == null) {
            return;
        }

        if (symbols.length == 0 ||
                iconsBitmaps.length == 0) {
            return;
        }

        if (symbols.length != iconsBitmaps.length) {
            throw new IllegalArgumentException("The symbols.length must equals iconsBitmap.length !");
        }

        // The length check covers only the first row, while drawSpecialLetters indexes every row
        // by the three ICON_STATUS values.
        if (iconsBitmaps[0].length != 3) {
            throw new IllegalArgumentException("Paramer iconsBitmaps[x][y], y must is 3 !!!");
        }

        // The caller's arrays are kept as given, not copied.
        mSpecialSymbol = symbols;
        mSpecialIcons = iconsBitmaps;

        // initLetters rebuilds only when the symbol count differs from mSpecialPosition, so a new
        // set of the same size keeps the old strings in mLetters.
        initLetters();
    }

    /**
     * Example with symbols 1 and 2: pound at the bottom gives "1","2","A"…"Z","#" (29 entries),
     * and at the top gives "1","2","#","A"…"Z".
     */
    public void initLetters() {
        int len = mSpecialSymbol == null ? 0 : mSpecialSymbol.length;
        // Returning when the count is unchanged also means pound visibility and position are read
        // only on a rebuild, so set them before the symbol count changes.
        if (len < 0 || mSpecialPosition == len)
            return;

        mSpecialPosition = len;
        mLetters.clear();

        // special symbols first, then the letters and optionally '#'
        for (int i = 0; i < mTableLetters.length - 1; i++) {
            mLetters.add(mTableLetters[i]);
        }
        for (int i = 0; i < len; i++) {
            // Inserting at index i pushes the letters right, so the symbols end up in their own
            // order ahead of A.
            mLetters.add(i, String.valueOf(mSpecialSymbol[i]));
        }
        if (mPoundVisibility) {
            if (mPoundPosition == POUND_POSITION_TOP) {
                mLetters.add(len, POUND);
            } else {
                mLetters.add(POUND);
            }
        }

        printLog("mLetters: " + mLetters.toString());

        invalidate();
    }

    public void setPoundVisibility(boolean visibility) {
        mPoundVisibility = visibility;
    }

    public void setPoundPosition(int position) {
        mPoundPosition = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY and AT_MOST both give the spec size, UNSPECIFIED gives 0; the grid row height is
        // then refreshed from this value.
        mMeasuredHeight = measureHeight(heightMeasureSpec);
        measureSingleHeight();
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            default:
                result = 0;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        int height = getHeight();

        // The background also shows during a slide or while open, because then getX() differs from
        // mStartX.
        if ((mShowBg || getX() != mStartX) && mBg != null) {
            // Remeasure bounds and resize
            if (mMeasuredHeight != mBg.copyBounds().height()) {
                Rect r = new Rect(0, 0, mWidth, mMeasuredHeight);
                mBg.setBounds(r);
            }
            mBg.draw(canvas);
        }

        // The helpers run in this order because getSingleLetterHeight clears mIsFixedHeight, which
        // the next two read.
        int singleHeight = getSingleLetterHeight(height);
        ArrayList<Integer> indexes = calculateVisibleLettersIndex();
        int dotHeight = calculateDotAlignmentHeight(indexes);

        // draw the dot
        boolean needDrawDot = false;
        // Dots go in only when some letters are skipped, so a full strip has none.
        if (dotHeight > 0 && indexes.size() < mLetters.size()) {
            needDrawDot = true;
        }

        // slot counts drawn letters and dots from the top
        for (int slot = 0, i = 0; i < indexes.size(); i++, slot++) {
            int index = indexes.get(i);
            // Centers each string on mQuickBarFontX by moving left half its measured width.
            float xPos = mQuickBarFontX - mPaint.measureText(mLetters.get(index)) / 2;
            // Each slot takes a letter height plus the dot gap; with singleHeight 20 and dotHeight
            // 5, slot 2 is centered at 25 * 2 + 10 = 60.
            float yPos = (singleHeight + dotHeight) * slot + singleHeight / 2;
            // The white text and highlight bitmap appear only while the view is collapsed at
            // mStartX.
            if (index == mChoose && mState == STATE_START) {
                mPaint.setColor(Color.WHITE);
                mPaint.setFakeBoldText(true);
                // Draw the highlight under word.
                canvas.drawBitmap(mHighlight, mHighlightX, yPos - mHighlightY, null);
            } else {
                mPaint.setColor(mChoose == -1 ? mNoChooseColor : mHasChooseColor);
                mPaint.setFakeBoldText(false);
            }

            // The first mSpecialPosition entries are the special symbols, drawn as icons and
            // indexed by letter index.
            if (index < mSpecialPosition) {
                drawSpecialLetters(index, canvas, xPos, yPos);
            } else {
                canvas.drawText(mLetters.get(index), xPos, yPos + mFontY, mPaint);
            }

            // draw the dot after each letter but the last
            if (needDrawDot && i < indexes.size() - 1 && mLetters.size() - 2 != index) {
                slot++;
                yPos = (singleHeight + dotHeight) * slot + singleHeight / 2;
                xPos = (mQuickBarWidth + mBgLeftInvisiblePadding - mIconDot.getWidth()) / 2;
                yPos -= mIconDotYOffset;
                canvas.drawBitmap(mIconDot, xPos, yPos, null);
            }
        }

        // The pressed-cell background is drawn last so it lies over the letters.
        if (mShowBg && mIsDrawDownBg) {
            drawTouchBg(canvas);
        }

        canvas.restore();

    }

    /**
     * Shares the height evenly among all entries, but never below mLetterMinHeight; the shown
     * letters then fit because the index helper drops some.
     */
    private int getSingleLetterHeight(int containerHeight) {
        int singleHeight = containerHeight / mLetters.size();

        // After this line mIsFixedHeight is false from the first draw on, so the index and dot
        // helpers take their variable-height branches.
        mIsFixedHeight = false;

        if (!mIsFixedHeight) {
            singleHeight = Math.max(singleHeight, mLetterMinHeight);
        }

        return singleHeight;
    }

    // calculate draw letters' index in mLetters when QuickBar height is less than word count * mLetterMinHeight
    private ArrayList<Integer> calculateVisibleLettersIndex() {
        int interval = 1;
        ArrayList<Integer> indexes = new ArrayList<Integer>();

        if (!mIsFixedHeight && mMeasuredHeight / mLetters.size() < mLetterMinHeight) {

            int maxCount = mMeasuredHeight / mLetterMinHeight - 1;
            interval = (int) Math.ceil((float) mLetters.size() / maxCount);

            // keep the interval even
            interval = Math.max(interval * 2, 2);
        }

        indexes.add(0);

        // Middle entries are added only while the interval is below half the count; otherwise just
        // the first and last are shown.
        if (interval < mLetters.size() / 2) {
            for (int i = interval; i < mLetters.size() - 1; i += interval) {
                indexes.add(i);
            }
        }

        // The last entry is added unless the interval reaches the whole count, which leaves only
        // the first.
        if (interval < mLetters.size()) {
            indexes.add(mLetters.size() - 1);
        }

        return indexes;
    }

    // calculate dot Aligment's Height
    private int calculateDotAlignmentHeight(ArrayList<Integer> indexes) {
        // Returns the extra gap added after every shown letter and dot; zero means letters sit at
        // their plain height.
        if (mIsFixedHeight || indexes == null || indexes.size() == 0 || indexes.size() == mLetters.size()) {
            return 0;
        }
        // Gaps are letters plus dots between them; for the six indexes in the example above that
        // is 11, and 24 is not 25, so no dot is removed.
        int count = indexes.size() * 2 - 1;

        // # do not have dot
        if (indexes.size() >= 2 && indexes.get(indexes.size() - 2) == mLetters.size() - 2) {
            count -= 1;
        }

        // Continuing the example: 300 - 11 * 24 = 36, and 36 / 11 = 3 pixels of gap per slot.
        int offsetHeight = mMeasuredHeight - count * mLetterMinHeight;
        int result = offsetHeight / count;
        return result <= 0 ? 0 : result;
    }

    /**
     * Icons are placed relative to the text position by mIconX and mIconY; indexes at or past the
     * symbol count draw nothing.
     */
    private void drawSpecialLetters(int index, Canvas canvas, float x, float y) {
        if (mSpecialSymbol == null || index >= mSpecialSymbol.length) {
            return;
        }

        if (mSpecialIcons == null) {
            return;
        }

        float left = x - mIconX;
        float top = y - mIconY;

        // Touched while this symbol is chosen and the view is collapsed, holder while any other
        // selection exists, normal when nothing is chosen.
        if (mChoose == index && mState == STATE_START) {
            canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_TOUCHED], left, top, null);
        } else {
            if (mChoose != -1) {
                canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_HOLDER], left, top, null);
            } else {
                canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_NORMAL], left, top, null);
            }
        }
    }

    /**
     * Paints the pressed nine-patch over the grid cell under the last touch; touches over the
     * strip paint nothing.
     */
    private void drawTouchBg(Canvas canvas) {
        if (mDrawTouchX <= mQuickBarWidth) {
            return;
        }
        // Example: strip 60, cell width 80 and x 230 give (230 - 60) / 80 = 2, the third column.
        int horizon = (int) ((mDrawTouchX - mQuickBarWidth) / mSingleWidth);
        int vertical = (int) (mDrawTouchY / mSingleHeight);

        // A touch on the very right edge gives column 3, which is pulled back to the last column.
        if (horizon == COLUMN_COUNT) // Redraw the bg when move to the most Right. 
            horizon--;

        float left = mQuickBarWidth + horizon * mSingleWidth;
        float right = mQuickBarWidth + (horizon + 1) * mSingleWidth;
        float bottom;
        // the last row reaches down to the bottom of the view
        if (vertical >= 8) {
            bottom = mMeasuredHeight;
            vertical = vertical == 9 ? vertical - 1 : vertical;
        } else {
            bottom = (vertical + 1) * mSingleHeight;
        }
        float top = vertical * mSingleHeight;

        RectF bounds = new RectF(left, top, right, bottom);
        mBgDownNinePatch.draw(canvas, bounds);
    }

    /**
     * Last touch position in view coordinates, kept for drawTouchBg.
     */
    private float mDrawTouchX;
    private float mDrawTouchY;

    /**
     * Set by showPopupWindow once the surname popup is up; while set, moves track the popup and
     * release clicks its item.
     */
    private boolean mHasPerformedLongPress;
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent evt) {
        // The base class runs first so any touch listener on the view still sees the event, and
        // returning true below keeps the whole gesture here.
        super.dispatchTouchEvent(evt);
        int action = evt.getAction();
        // && binds before ||, so while hidden all events are eaten, and while intercepted only
        // moves are.
        if (!mIsVisible || mIsInterception && action == MotionEvent.ACTION_MOVE) {
            return true;
        }

        if (mIsPerformingHideAnim) {
            return true;
        }

        // Any down, up or cancel that gets here ends the interception started by a hide.
        mIsInterception = false;

        float y = evt.getY();
        float rawX = evt.getRawX();
        mDrawTouchX = evt.getX();
        mDrawTouchY = y;
        int preChoose = mChoose;
        // Maps y onto the strip by an equal share per entry; height 540 with 27 entries and y 100
        // gives 100 / 540 * 27 = 5.
        int position = (int) (y / getHeight() * mLetters.size());

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mQBTouchListener != null) {
                    mQBTouchListener.onQBTouchDown();
                }
                mHasPerformedLongPress = false;
                mLastX = rawX;
                mNowX = rawX;
                // Grid cell under the finger, compared with later moves to tell a tap from a drag.
                mStartIndex = getIndex(mDrawTouchX, mDrawTouchY);
                mIsStateChanged = false;
                mIsDrawDownBg = true;
                // Remembered so the release can check that the gesture began in the open grid.
                mStateActionDown = mState;

                mShowBg = true;

                if (mState == STATE_END) {
                    // With the grid open at mEndX, this keeps the finger's offset so a later drag
                    // moves the view by the finger's change.
                    mMissX = rawX - mEndX;
                }

                if (mState == STATE_START) {
                    mMissX = 0;
                    // Down only moves the highlight; the listener is told on release or move,
                    // though a listener must be set for the highlight to change.
                    if (preChoose != position) {
                        if (mQBListener != null && position >= 0 && position < mLetters.size()) {
                            mChoose = position;
                        }
                    }
                }

                invalidate();

                // In the open grid, a second touch closes a showing surname popup, and the flag
                // makes this release only clear the pressed cell.
                if (mState == STATE_END) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mHasDismissedSurnamePopupWindow = true;
                    }
                    postLongPress(evt);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mQBTouchListener != null) {
                    mQBTouchListener.onQBTouchUp();
                }
                removeLongPressCallback();
                // A release after a long press clicks the surname under the finger, whose click
                // handler reports it and hides the grid.
                if (mHasPerformedLongPress) {
                    if (mPrePosition >= 0 && mPopupGridView != null) {
                        View preView = mPopupGridView.getChildAt(mPrePosition);
                        if (preView != null) {
                            preView.setPressed(false);
                            mPopupGridView.performItemClick(preView, mPrePosition, (long) -1);
                        }
                    }
                    mPrePosition = -1;
                    mIsDrawDownBg = false;
                    invalidate();
                } else {
                	if (mHasDismissedSurnamePopupWindow) { // this touch only closed the surname popup
                	    mHasDismissedSurnamePopupWindow = false;
                        if (mState == STATE_END) { 
                            mIsDrawDownBg = false;
                            invalidate();
                            break;
                        }
                	}

	                // While collapsed, the letter under the release is reported and becomes the
	                // highlight if the listener accepts it.
	                if (mState == STATE_START) {
	                    if (mQBListener != null && position >= 0 && position < mLetters.size()) {
	                        if (mQBListener.onLetterChanged(mLetters.get(position), LETTER_CHANGED_SLIDE)) {
	                            mChoose = position;
	                        }
	                    }
	                }
	
	                // Handles taps in the open grid; drags and taps on the strip only redraw.
	                letterChanged(mStateActionDown, mState, evt.getX(), mStartIndex, mIsStateChanged);
	                mMissX = 0;
	
	                // Still at mStartX means no slide happened, so the highlight and background
	                // are cleared.
	                if (getX() == mStartX) {
	                    resetBackground();
	                } else if (mState == STATE_MOVE) {
	                    mIsDrawDownBg = false;
	                    invalidate();
	                    // A release that last moved left or stayed still, with the view pulled
	                    // further than mQuickBarX from the right edge, opens the grid; otherwise
	                    // it closes.
	                    if (mNowX - mLastX <= 0 && getX() < mScreenWidth - mQuickBarX) {
	                        showLetterGridWithAnim();
	                    } else {
	                        hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
	                    }
	                }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mQBTouchListener != null) {
                    mQBTouchListener.onQBTouchMove();
                }

                // After a long press the finger drives the popup's press state instead of the
                // slide.
                if (mHasPerformedLongPress) {
                    onMoveInLongPressState(evt);
                    break;
                }
                // Any movement away from the open position cancels a pending long press.
                if (getX() != mEndX) {
                    removeLongPressCallback();
                }

                mShowBg = true;

                mLastX = mNowX;
                mNowX = rawX;
                mMoveIndex = getIndex(mDrawTouchX, mDrawTouchY);

                // Leaving the pressed cell turns the gesture into a drag, clears the pressed cell
                // and cancels the long press.
                if (!mIsStateChanged && mMoveIndex != mStartIndex) {
                    mIsStateChanged = true;
                    mIsDrawDownBg = false;

                    removeLongPressCallback();
                }

                if (mState == STATE_START) {
                    // The slide starts only once the finger passes left of the strip's collapsed
                    // left edge, and the listener hears that the grid is showing.
                    if (rawX < mStartX) {
                        mState = STATE_MOVE;
                        moveQuickBar(rawX, mMissX);
                        if (mQBListener != null) {
                            mQBListener.onLetterGridShow();
                        }
                    }
                } else if (mState == STATE_END) {
                    // From the open grid, a rightward step of more than 5 pixels starting inside
                    // the view begins closing it.
                    if (mNowX - mLastX > 5 && mLastX > mEndX) {
                        mState = STATE_MOVE;
                        moveQuickBar(rawX, mMissX);
                    }
                } else if (mState == STATE_MOVE) {
                    moveQuickBar(rawX, mMissX);
                }

                // Letters are reported while collapsed, or while the view is within 100 pixels of
                // the right edge during a slide.
                if (!(mState == STATE_END || mState == STATE_MOVE) || getX() > (mScreenWidth - 100)) {
                    if (preChoose != position) { // only when the choice changes
                        if (mQBListener != null && position >= 0 && position < mLetters.size()) {
                            if (mQBListener.onLetterChanged(mLetters.get(position), LETTER_CHANGED_SLIDE)) {
                                mChoose = position;
                            }
                        }
                    }
                }

                invalidate();

                break;
        }

        return true;
    }

    /**
     * Returns -1 over the strip, otherwise a grid cell numbered from 1: x 230, y 130, strip 60,
     * cell 80 by 60 gives (170 / 80 + 1) = 3, plus row 2 * 3, so 9.
     */
    private int getIndex(float x, float y) {
        int result;
        if (x < mQuickBarWidth) {
            result = -1;
        } else {
            float indexX = x - mQuickBarWidth;
            int indexY = (int) (y / mSingleHeight);
            result = (int) (indexX / mSingleWidth + 1) + indexY * COLUMN_COUNT;
        }

        return result;
    }

    /**
     * Runs once while mBg is null; the pressed background is built as a NinePatch from the
     * bitmap's chunk so drawTouchBg can stretch it over any RectF.
     */
    private void loadResource() {
        if (mBg == null) {
            Resources r = getResources();
            mBg = (NinePatchDrawable) r.getDrawable(R.drawable.quickbar_bg);
            Bitmap bg = BitmapFactory.decodeResource(r, R.drawable.quickbar_bg_down);
            mBgDownNinePatch = new NinePatch(bg, bg.getNinePatchChunk(), null);

            Rect r2 = new Rect(0, 0, mWidth, mMeasuredHeight);
            mBg.setBounds(r2);
        }
    }

    public void setQBListener(QBListener listener) {
        mQBListener = listener;
    }

    public void setQBTouchListener(QBTouchListener listener) {
        mQBTouchListener = listener;
    }

    /**
     * True while opening or once open, where isLetterGridShown ignores the animation.
     */
    public boolean isLetterGridShow() {
        return mIsPerformingShowAnim || mState == STATE_END;
    }

    public boolean isLetterGridShown() {
        return mState == STATE_END;
    }

    /**
     * True while closing or once closed, where isLetterGridHidden ignores the animation.
     */
    public boolean isLetterGridHide() {
        return mIsPerformingHideAnim || mState == STATE_START;
    }

    public boolean isLetterGridHidden() {
        return mState == STATE_START;
    }

    public boolean isPerformingAnim() {
        return mIsPerformingShowAnim || mIsPerformingHideAnim;
    }

    public void hideLetterGrid() {
        hideLetterGrid(true);
    }

    public void setHeightFixed(boolean fixed) {
        mIsFixedHeight = fixed;
    }

    /**
     * Does nothing if already closed or closing; without animation it closes popups and jumps
     * straight to the collapsed state.
     */
    public void hideLetterGrid(boolean showWithAnim) {
        if (mIsVisible && !isLetterGridHide()) {
            if (showWithAnim) {
                hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
            } else {
                dismissPopupWindow();
                removeLongPressCallback();
                onHideLetterGridAnimationEnd(VISIBILITY_FLAG_NON_CHANGE);
            }
        }
    }

    /**
     * Snaps back to the collapsed strip with no highlight and no animation.
     */
    public void resetBackground() {
        setX(mStartX);
        mShowBg = false;
        mChoose = -1;
        mState = STATE_START;
        invalidate();
    }

    /**
     * Slides x from its current value to mEndX; the end handler then fixes the final position and
     * sets STATE_END.
     */
    private void showLetterGridWithAnim() {
        AnimatorSet set = new AnimatorSet();
        Animator animX = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("x", getX(), mEndX));
        set.play(animX);
        set.setDuration(mDuration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsPerformingShowAnim = true;
                mShowBg = true;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsPerformingShowAnim = false;
                onShowLetterGridAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();
    }

    private void onShowLetterGridAnimationEnd() {
        setX(mEndX);
        mShowBg = true;
        mState = STATE_END;
        invalidate();
    }

    /**
     * Closes both popups and cancels any pending long press before sliding back to mStartX, so
     * nothing pops up over a closing grid.
     */
    private void hideLetterGridWithAnim(final int visibilityFlag) {
        dismissPopupWindow();
        removeLongPressCallback();

        // Dont handle Touch event when hide letter grid
        mIsInterception = true;

        AnimatorSet set = new AnimatorSet();
        Animator animX = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("x", getX(), mStartX));
        set.play(animX);
        set.setDuration(mDuration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsPerformingHideAnim = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsPerformingHideAnim = false;
                onHideLetterGridAnimationEnd(visibilityFlag);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Resets every touch flag and the highlight, then applies the optional visibility change after
     * the view is back at mStartX.
     */
    private void onHideLetterGridAnimationEnd(int visibilityFlag) {
        mIsStateChanged = false;
        mIsDrawDownBg = false;
        mShowBg = false;
        mChoose = -1;
        mState = STATE_START;
        setX(mStartX);
        switch (visibilityFlag) {
            case VISIBILITY_FLAG_VISIBLE:
                super.setVisibility(View.VISIBLE);
                break;
            case VISIBILITY_FLAG_GONE:
                super.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * Places the view at the finger minus mMissX, clamped to the two ends; with mStartX 1020,
     * mEndX 780, raw x 900 and offset 0 it lands at 900 in STATE_MOVE.
     */
    private void moveQuickBar(float nowX, float missX) {
        float x = nowX - missX;
        if (x >= mStartX) {
            setX(mStartX);
            mState = STATE_START;
        } else if (x <= mEndX) {
            setX(mEndX);
            mState = STATE_END;
        } else if (x > mEndX) {
            setX(x);
            mState = STATE_MOVE;
        }
    }

    /**
     * Treats a release as a grid tap only when the finger stayed on one cell, was right of the
     * strip, and the grid was open at down and up.
     */
    private void letterChanged(int stateActionDown, int state, final float touchX, int startIndex, boolean isChange) {
        if (isChange) {
            mIsDrawDownBg = false;
            invalidate();
            return;
        }

        boolean isBack = false;
        if (touchX < mQuickBarWidth) {
            return;
        }
        if (stateActionDown == STATE_END && state == STATE_END) {

            // the last cell of the grid hides it
            if (startIndex == BACK_INDEX) {
                isBack = true;
            }

            if (isBack) {
                hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
            } else {
                // getIndex counts from 1, so cell 1 reports "A" and cell 26 reports "Z"; the grid
                // closes whether or not the listener accepts the letter.
                if (mQBListener != null && startIndex >= 0 && startIndex < mTableLetters.length) {
                    if (mQBListener.onLetterChanged(mTableLetters[startIndex - 1], LETTER_CHANGED_CLICK)) {
                        mChoose = startIndex - mSpecialPosition;
                        invalidate();
                    }

                    hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
                }
            }
        } else {
            invalidate();
        }
    }

    /**
     * Rounds half up: 0.67 dip at density 3 gives 2.01 + 0.5, cast to 2.
     */
    private int dipToPx(double dip) {
        return (int) (dip * mContext.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Supplies the surnames of the long-press popup and receives its clicks.
     */
    public interface SurnameListener {

        /**
         * This method returns all the surnames which begins with letter.
         * @param letter The letter to make the surnames
         * @return null or empty if no surname is matched.
         */
        public List<String> getMatchedSurnames(String letter);

        /**
         * You can locate all the contacts under this surname.
         * @param surname The surname of this click operation.
         */
        public void onSurnameClicked(String surname);
    }

    /**
     * onLetterChanged returns whether the letter should become the highlight; onLetterGridShow is
     * called when a drag first pulls the strip open.
     */
    public interface QBListener {
        boolean onLetterChanged(String word, int type);

        void onLetterGridShow();
    }

    /**
     * Raw down, up and move notices sent before the view handles the event; a cancel also arrives
     * as up.
     */
    public interface QBTouchListener {
        void onQBTouchDown();

        void onQBTouchUp();

        void onQBTouchMove();
    }

    public void setSurnameListener(SurnameListener listener) {
        mSurnameListener = listener;
    }

    /**
     * Off by default, so the surname popup never opens until enabled.
     */
    private boolean mLongPressEnabled = false;

    public void setLongPressEnabled(boolean enabled) {
        mLongPressEnabled = enabled;
    }

    private MotionEvent mLongPressMotionEvent;

    /**
     * A copy of the event is kept because showPopupWindow reads its coordinates after this
     * dispatch returns; it fires after the system long-press timeout.
     */
    private void postLongPress(MotionEvent evt) {
        if (!mLongPressEnabled) {
            return;
        }
        mLongPressMotionEvent = MotionEvent.obtain(evt);
        postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * Cancels the pending run and recycles the kept copy, so the copy is never used after this.
     */
    private void removeLongPressCallback() {
        removeCallbacks(mLongPressRunnable);
        if (mLongPressMotionEvent != null) {
            mLongPressMotionEvent.recycle();
        }
        mLongPressMotionEvent = null;
    }

    private boolean mHasDismissedSurnamePopupWindow;
    
    /**
     * The surname popup opens only when the default locale language is Chinese.
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if("zh".equals(Locale.getDefault().getLanguage())){
                showPopupWindow();
            }
        }
    };

    private void showPopupWindow() {
        // Find out which letter is holding.
        int index = getIndex(mLongPressMotionEvent.getX(), mLongPressMotionEvent.getY());
        // After this, cells 0 to 25 map to A to Z in mTableLetters, and the back cell or beyond
        // returns.
        index -= 1; // getIndex() counts from 1

        if (index < 0 || index >= mTableLetters.length - 1)
            return;


        // Set before the surname lookup, so even with no surnames the release takes the long-press
        // path.
        mHasPerformedLongPress = true;

        Resources r = getResources();

        mItemWidth = dipToPx(40);
        mItemHeight = dipToPx(33);
        mPopupYOffset = dipToPx(7);
        mPopupViewMaxHeight = dipToPx(283);

        mPopupViewPendingVertical = dipToPx(16);
        mPopupViewPendingHorizontal = dipToPx(6);

        // A missing surname listener is an error once a long press reaches this point.
        if (mSurnameListener == null) {
            throw new IllegalArgumentException("You must implements SurnameListener");
        }

        List<String> surnames = mSurnameListener.getMatchedSurnames(mTableLetters[index]);
        if (surnames == null || surnames.size() == 0) {
            return;
        }

        SurnameAdapter adapter = new SurnameAdapter(mContext, surnames);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popup = inflater.inflate(R.layout.surname_popup, null);

        mPopupGridView = (SurnameGridView) popup.findViewById(R.id.surname_content);
        // Up to 8 columns; for example 11 surnames give 8 columns and ceil(11 / 8) = 2 rows.
        int numColumnsInPopupView = surnames.size() >= SURNAME_NUM_COLUMNS_THRESHOLD ? SURNAME_NUM_COLUMNS_THRESHOLD : surnames.size();
        int numRowsInPopupView = (int) Math.ceil((surnames.size() * 1.0) / numColumnsInPopupView);
        mPopupGridView.setNumColumns(numColumnsInPopupView);

        // The grid size includes the padding around the items.
        int gridViewWidth = mItemWidth * numColumnsInPopupView + mPopupViewPendingHorizontal * 2;
        int gridViewHeight = (numRowsInPopupView > SURNAME_NUM_ROWS_THRESHOLD ?
                mPopupViewMaxHeight : mItemHeight * numRowsInPopupView) + mPopupViewPendingVertical * 2;
        printLog("surname GridView, width = " + gridViewWidth + ", height = " + gridViewHeight);
        mPopupGridView.setLayoutParams(new LinearLayout.LayoutParams(gridViewWidth, gridViewHeight));
        // Just center contents. 
        mPopupGridView.setGravity(Gravity.CENTER);
        mPopupGridView.setAdapter(adapter);
        mPopupGridView.setOnPressChangeListener(new SurnameGridView.OnPressChangeListener() {
            @Override
            public void onTouched(int pressedPosition) {
                // Leaving the popup hides the word bubble after a 100 ms delay.
                if (pressedPosition == -1) { // move out of popup window
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSecondPopupWindow(null);
                        }
                    }, 100);
                } else {
                    // The grid reports adapter positions, so the first visible position is
                    // subtracted to find the child view, whose tag then carries the surname for
                    // the bubble.
                    View touchChild = mPopupGridView.getChildAt(pressedPosition - mPopupGridView.getFirstVisiblePosition());
                    if (touchChild != null) { 
                        touchChild.setTag(
                                (String)mPopupGridView.getAdapter().getItem(pressedPosition));
                        showSecondPopupWindow(touchChild);
                    }
                }
            }
        });
        mPopupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the surname and closes the grid, which also dismisses both popups.
                String surname = (String) parent.getItemAtPosition(position);
                mSurnameListener.onSurnameClicked(surname);
                hideLetterGrid();
            }
        });

        // The window is built once and kept until dismissPopupWindow clears it; a transparent
        // background lets the layout draw its own shape.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setWindowLayoutMode(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable drawable = r.getDrawable(android.R.color.transparent);
            mPopupWindow.setBackgroundDrawable(drawable);
            mPopupWindow.setClippingEnabled(true);
        }

        mPopupWindow.setContentView(popup);

        int[] loc1 = new int[2];
        int[] loc2 = new int[2];
        getLocationOnScreen(loc1);
        getLocationInWindow(loc2);
        mThumbModeYDiff = loc2[1] - loc1[1];
        float quickBarX = loc1[0];
        float quickBarY = loc1[1];

        printLog("index = " + index + ", quickBarX = " + quickBarX + ", quickBarY = " + quickBarY);

        // Anchor at the center of the held cell on screen; index 4 is column 1, row 1, so x is the
        // view's left plus the strip plus 1.5 cell widths.
        int x = (int) (quickBarX + mQuickBarWidth + (index % COLUMN_COUNT + 0.5) * mSingleWidth);
        int y = (int) (quickBarY + (index / COLUMN_COUNT + 0.5) * mSingleHeight);

        printLog("anchorX = " + x + ", anchorY = " + y);

        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popMeasureWidth = popup.getMeasuredWidth();
        int popMeasureHeight = popup.getMeasuredHeight();

        printLog("popMeasureWidth = " + popMeasureWidth + ", popMeasureHeight = " + popMeasureHeight);

        // offsetX is half the popup width, cut to the space left before the screen's right edge,
        // so the arrow shifts right to stay over the anchor when the popup cannot be centered
        // there.
        int maxOffsetX = mScreenWidth - x;
        int offsetX = Math.min(maxOffsetX, popMeasureWidth / 2);
        int popupX = x - popMeasureWidth / 2;
        int offsetY;
        int arrowHorizontalOffset = popMeasureWidth - offsetX - dipToPx(POPUP_WINDOW_ARROW_WIDTH_DIP) / 2;

        ImageView maskTop = (ImageView) popup.findViewById(R.id.surname_top_mask);
        FrameLayout.LayoutParams topMaskParams = (FrameLayout.LayoutParams) (maskTop.getLayoutParams());
        topMaskParams.width = mItemWidth * numColumnsInPopupView;
        ImageView maskBottom = (ImageView) popup.findViewById(R.id.surname_bottom_mask);
        FrameLayout.LayoutParams bottomMaskParams = (FrameLayout.LayoutParams) (maskBottom.getLayoutParams());
        bottomMaskParams.width = mItemWidth * numColumnsInPopupView;

        LinearLayout surnameContainer = (LinearLayout) popup.findViewById(R.id.surname_container);
        // A full eight-column popup gets extra container padding, an arrow nudge and mask margins.
        if (numColumnsInPopupView == SURNAME_NUM_COLUMNS_THRESHOLD) {
            surnameContainer.setPadding(dipToPx(14), dipToPx(1.5), dipToPx(17), dipToPx(4));
            arrowHorizontalOffset += dipToPx(2);
            topMaskParams.leftMargin = dipToPx(20);
            bottomMaskParams.leftMargin = dipToPx(20);
        } else {
            popupX--;
        }
        maskTop.setLayoutParams(topMaskParams);
        maskBottom.setLayoutParams(bottomMaskParams);

        // Put the popup below the letter when it has too many rows to fit above it.
        boolean drawInTopOfAnchor = false;
        // Letter rows 0 to 3 allow 1, 3, 5 and 7 popup rows above them; for example H (index 7,
        // row 2) with 6 rows goes below with the top arrow.
        drawInTopOfAnchor |= index < 3 && numRowsInPopupView > 1; 
        drawInTopOfAnchor |= (index >= 3 && index < 6 && numRowsInPopupView > 3);
        drawInTopOfAnchor |= (index >= 6 && index < 9 && numRowsInPopupView > 5);
        drawInTopOfAnchor |= (index >= 9 && index < 12 && numRowsInPopupView > 7);
        if (drawInTopOfAnchor) {
            ImageView topArrow = (ImageView) popup.findViewById(R.id.surname_popup_top_arrow);
            topArrow.setTranslationX(arrowHorizontalOffset);
            topArrow.setVisibility(View.VISIBLE);
            offsetY = y + mPopupYOffset;
        } else {
            ImageView bottomArrow = (ImageView) popup.findViewById(R.id.surname_popup_bottom_arrow);
            bottomArrow.setTranslationX(arrowHorizontalOffset);
            bottomArrow.setVisibility(View.VISIBLE);
            offsetY = y - (popMeasureHeight + mPopupYOffset);
        }

        offsetY += mThumbModeYDiff;

        printLog("popupX = " + popupX + ", offsetY = " + offsetY);

        mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, popupX, offsetY);
    }

    /**
     * Clearing the references makes the next long press build fresh popups and stops a later
     * release from clicking a stale grid.
     */
    private void dismissPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mPopupGridView = null;
        }

        if (mSecondPopup != null) {
            mSecondPopup.dismiss();
            mSecondPopup = null;
            mSecondPopupView = null;
        }
    }

    private int mPrePosition = -1;

    /**
     * Converts raw screen coordinates into grid coordinates, moves the pressed state to the item
     * under the finger and updates the word bubble.
     */
    private void onMoveInLongPressState(MotionEvent evt) {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }

        int downEventX = (int) evt.getRawX();
        int downEventY = (int) evt.getRawY();

        if (mPopupGridView != null) {
            int[] gridLoc = new int[2];
            mPopupGridView.getLocationOnScreen(gridLoc);
            // Returns -1 when the finger is off every item, which releases the previous item
            // below.
            int position = mPopupGridView.pointToPosition(downEventX - gridLoc[0],
                    downEventY - gridLoc[1]);
            if (position >= 0) {
                if (mPrePosition != position) {
                    View preView = mPopupGridView.getChildAt(mPrePosition);
                    if (preView != null) {
                        preView.setPressed(false);
                        showSecondPopupWindow(null);
                    }
                    View view = mPopupGridView.getChildAt(position);
                    if (view != null) {
                        view.setPressed(true);
                        view.setTag((String)mPopupGridView.getAdapter().getItem(position));
                        showSecondPopupWindow(view);
                    }
                }
            } else {
                View preView = mPopupGridView.getChildAt(mPrePosition);
                if (preView != null) {
                    preView.setPressed(false);
                    showSecondPopupWindow(null);
                }
            }
            // Stored even when -1, so a release off the items clicks nothing.
            mPrePosition = position;
        }
    }
    
    /**
     * A null anchor only dismisses the bubble; otherwise it shows the anchor's tag text centered
     * above it.
     */
    private void showSecondPopupWindow(View anchor) {
        if (anchor == null) {
            if (mSecondPopup != null) {
                mSecondPopup.dismiss();
            }
            return;
        }

        if (mSecondPopup == null) {
            mSecondPopup = new PopupWindow();
            mSecondPopup.setWindowLayoutMode(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable drawable = mContext.getResources().getDrawable(android.R.color.transparent);
            mSecondPopup.setBackgroundDrawable(drawable);
            mSecondPopup.setClippingEnabled(true);

            mSecondPopupView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.surname_second_popup, null);
        }   

        // set the content again every time it is shown
        mSecondPopup.setContentView(mSecondPopupView);

        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);

        String popName = String.valueOf(anchor.getTag());
        mSecondPopupView.setText(popName);

        int popMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mSecondPopupView.measure(popMeasureSpec, popMeasureSpec);
        int measuredWidth = mSecondPopupView.getMeasuredWidth();
        int measuredHeight = mSecondPopupView.getMeasuredHeight();

        // Centers the bubble over the item: a 60-pixel bubble over a 40-pixel item starts 10
        // pixels left of it.
        int offsetX = (loc[0] - (measuredWidth - mItemWidth) / 2);
        // The bubble's bottom sits half an item below the item's top, then is raised by the fixed
        // dip offset.
        int offsetY = (loc[1] - measuredHeight + mItemHeight / 2
                - dipToPx(SECOND_POPUP_HEIGHT_OFFSET_DIP));

        offsetY += mThumbModeYDiff;

        mSecondPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    // the letter grid has 9 rows
    private void measureSingleHeight() {
        // Example: a measured height of 540 gives rows of 60 pixels.
        mSingleHeight = mMeasuredHeight / 9.0f;
    }

    /**
     * Feeds the surname list to the popup grid and picks each item's background from its column in
     * an eight-column layout.
     */
    private final class SurnameAdapter extends BaseAdapter {

        private Context context;
        private List<String> surnames;

        public SurnameAdapter(Context context, List<String> surnames) {
            this.context = context;
            this.surnames = surnames;
        }

        @Override
        public int getCount() {
            return surnames == null ? 0 : surnames.size();
        }

        @Override
        public Object getItem(int position) {
            return surnames == null ? null : surnames.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, and clicks use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused when offered, so background and text are set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.surname_popup_item, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemHeight));
            }

            // Always eight, even when the popup uses fewer columns.
            int numColumns = SURNAME_NUM_COLUMNS_THRESHOLD;
            // pick the background by the item's column: left, right or middle
            int rightTag = position % numColumns == 0 ? 1 : 0;
            if (rightTag == 1 && position == getCount() - 1) {
                // the only item of its row
                convertView.setBackgroundResource(R.drawable.surname_popup_item_special); 
            } else if (position % numColumns == 0) {
                convertView.setBackgroundResource(R.drawable.surname_popup_item_right);
            } else if (position % numColumns == numColumns - 1 || position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.surname_popup_item_left);
            } else {
                convertView.setBackgroundResource(R.drawable.surname_popup_item_middle);
            }

            ((TextView) convertView).setText(String.valueOf(surnames.get(position)));
            return convertView;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Hiding this view closes any showing popup but keeps the windows for reuse.
        if (visibility == View.GONE && changedView == this) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }

            if (mSecondPopup != null && mSecondPopup.isShowing()) {
                mSecondPopup.dismiss();
            }
        }
    }

    /**
     * Writes only while the SURNAME_DEBUG constant is true.
     */
    private void printLog(String info) {
        if (SURNAME_DEBUG) {
            Log.d(TAG, info);
        }
    }
}
