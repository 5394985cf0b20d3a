/*
 * Draws a narrow letter index strip at the right screen edge that can be dragged left to reveal a
 * 3-column, 9-row letter grid, and reports letter picks to a QBListener. dispatchTouchEvent drives
 * it all: it maps the finger to a list letter or a grid cell, moves the view with setX between
 * mStartX and mEndX through the START, MOVE and END states, and finishes with animated snaps.
 * onMeasure stores the height that onDraw, getIndex and drawTouchBg share to size letters and
 * cells. With the grid out, a long press can open a popup of surnames from a SurnameListener, with
 * a second popup previewing the item under the finger until release.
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
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

public class RQuickBar extends View{
	private static final String TAG = "RQuickBar";

    /**
     * When true, initSpecialIcons also rejects icon arrays whose first row does not hold exactly
     * three bitmaps.
     */
    private static final boolean DEBUG = true;
    /**
     * Second-dimension indexes into mSpecialIcons: NORMAL while nothing is chosen, TOUCHED for the
     * chosen symbol while collapsed, HOLDER for the rest once a choice exists.
     */
    public static final int ICON_STATUS_NORMAL = 0;
    public static final int ICON_STATUS_HOLDER = 1;
    public static final int ICON_STATUS_TOUCHED = 2;
    public static final int VISIBILITY_LIMIT = 30;
    /**
     * changeType values passed to onLetterChanged: SLIDE for picks on the strip, CLICK for taps on
     * a grid cell.
     */
    public static int LETTER_CHANGED_SLIDE = 0;
    public static int LETTER_CHANGED_CLICK = 1;
    /**
     * Where initLetters puts the pound sign: TOP places it right after the special symbols, and
     * any other value appends it at the end.
     */
    public static int POUND_POSITION_TOP = 1;
    public static int POUND_POSITION_BOTTOM = 2;

    private static final String POUND = "#";
    /**
     * Slide states, compared only for equality: START is collapsed at mStartX, MOVE is being
     * dragged between the two limits, END is fully out at mEndX.
     */
    private static final int STATE_MOVE = 1;
    private static final int STATE_START = 3;
    private static final int STATE_END = 4;
    /**
     * mNoChooseColor colours the letters while mChoose is -1 and mHasChooseColor once any letter
     * is chosen; the chosen letter itself is drawn white.
     */
    private int mNoChooseColor;
    private int mHasChooseColor;

    /**
     * mWidth is the whole view including the grid and mQuickBarWidth the strip left on screen when
     * collapsed; together they fix mStartX and mEndX, and their difference split in three gives
     * mSingleWidth.
     */
    private int mWidth,mQuickBarWidth, mQuickBarFontSize, mQuickBarFontX, mFontY, mQuickBarX, mHighlightX,
            mHighlightY, mIconX, mIconY, mIconDotYOffset,mLetterMinHeight;

    private Bitmap mHighlight, mIconDot;

    /**
     * One row of three bitmaps per special symbol, indexed by the ICON_STATUS_ values;
     * mSpecialSymbol holds the symbols whose String.valueOf forms head the letter list.
     */
    private Bitmap[][] mSpecialIcons;
    private int[] mSpecialSymbol;

    private ArrayList<String> mLetters = new ArrayList<String>();
    /**
     * Fixed labels of the grid: getIndex numbers cells from 1, so cell n means entry n-1;
     * initLetters copies every entry except the final pound sign.
     */
    private String[] mTableLetters = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", POUND
    };
    /**
     * Index into mLetters of the highlighted letter, -1 for none; it becomes a letter index only
     * when a QBListener is registered.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint();
    /**
     * Set during a touch and while the grid is out; onDraw paints mBg when it is set or the view
     * is away from mStartX, and the pressed cell only when it is set.
     */
    boolean mShowBg = false;
    private NinePatchDrawable mBg = null;
    private NinePatch mBgDownNinePatch;
    /**
     * Slide state captured at ACTION_DOWN so letterChanged can tell a tap that began and ended
     * with the grid out.
     */
    private int mStateActionDown;
    private int mState = STATE_START;
    private QBListener mQBListener;
    private QBTouchListener mQBTouchListener;
    private int mScreenWidth, mStartX, mEndX;
    /**
     * mMissX is the gap between finger and left edge kept while dragging from END, 0 from START;
     * mLastX and mNowX hold the last two raw X values so ACTION_UP can tell the direction of the
     * last step.
     */
    private float mMissX = 0;
    private float mLastX = 0;
    private float mNowX = 0;
    private int mMeasuredHeight = 0;
    private long mDuration = 200;
    private boolean mIsPerformingHideAnim = false;
    private boolean mIsPerformingShowAnim = false;

    /**
     * Added to the strip width before centring the dot bitmap in onDraw.
     */
    private int mBgLeftInvisiblePadding = 10;

    /**
     * Number of special symbols at the head of mLetters; lower indexes are drawn as icons. It
     * starts at -1 so the first initLetters call from init rebuilds the list.
     */
    private int mSpecialPosition = -1;
    /**
     * False from ACTION_DOWN until the finger reaches a grid cell other than mStartIndex; then the
     * press background is dropped and the release no longer counts as a tap.
     */
    private boolean mIsStateChanged = true;
    private boolean mIsDrawDownBg = false;
    private float mDrawTouchX;
    private float mDrawTouchY;
    /**
     * Grid cell numbers from getIndex for the down point and the latest move point, -1 over the
     * strip.
     */
    private int mStartIndex = -1, mMoveIndex = -1;
    private boolean mPoundVisibility = true;
    private int mPoundPosition = POUND_POSITION_BOTTOM;

    /**
     * Touches are handled only while this is true; otherwise dispatchTouchEvent just consumes
     * them.
     */
    private boolean mIsVisible = true;
    /**
     * Window Y minus screen Y of this view, measured when the surname popup opens and added to the
     * Y of both popups.
     */
    private int mThumbModeYDiff = 0;
    /**
     * Visibility applied after a hide: NON_CHANGE leaves it, VISIBLE and GONE set it through
     * View.setVisibility.
     */
    private static final int VISIBILITY_FLAG_NON_CHANGE = 0;
    private static final int VISIBILITY_FLAG_VISIBLE = 1;
    private static final int VISIBILITY_FLAG_GONE = 2;
    /**
     * Set when a hide animation starts so the remaining moves of that gesture are swallowed; the
     * next event that is not a move clears it.
     */
    private boolean mIsInterception = false;
    private boolean mIsFixedHeight = true;

    /**
     * Own copy of the down event for the long-press check, recycled by removeLongPressCallback.
     */
    private MotionEvent mLongPressMotionEvent;
    private Context mContext;
    private SurnameGridView mPopupGridView;
    private SurnameListener mSurnameListener;
    private PopupWindow mPopupWindow;
    /**
     * Popup sizes in pixels, recomputed from dp each time the surname popup opens.
     */
    private int mItemWidth;
    private int mItemHeight;
    private int mPopupViewMaxHeight;
    private int mPopupYOffset;
    private int mPopupViewPendingVertical;
    private int mPopupViewPendingHorizontal;
    private PopupWindow mSecondPopup;
    private TextView mSecondPopupView;
    /**
     * SURNAME_NUM_ROWS_THRESHOLD caps the popup's column count, and SURNAME_NUM_COLUMNS_THRESHOLD
     * is the row count above which the grid gets mPopupViewMaxHeight.
     */
    private static final int SURNAME_NUM_ROWS_THRESHOLD = 8;
    private static final int SURNAME_NUM_COLUMNS_THRESHOLD = 8;
    private static final float SINGLE_ITEM_HEIGHT_DIP = 25f;
    private static final float DIVIDE_HEIGHT_DIP = 1f;
    /**
     * Arrow width used to place the popup arrow, and the gap lifting the preview popup above its
     * item.
     */
    private static final float POPUP_WINDOW_ARROW_WIDTH_DIP = 17.33f;
    private static final float SECOND_POPUP_HEIGHT_OFFSET_DIP = 6.78f;
    private String mToastSurnameNotFound;
    private static final boolean SURNAME_DEBUG = false;
    /**
     * While false, ACTION_DOWN never arms the surname long press.
     */
    private boolean mLongPressEnabled = false;
    /**
     * Grid position last under the finger in long-press mode, -1 when none or off the grid;
     * ACTION_UP clicks it.
     */
    private int mPrePosition = -1;
    /**
     * Set when an ACTION_DOWN closes an open surname popup, so the matching ACTION_UP with the
     * grid out is not taken as a cell tap.
     */
    private boolean mHasDismissedSurnamePopupWindow = false;
    /**
     * Set once a long press opens the surname popup for a letter cell; until the next ACTION_DOWN,
     * moves track the popup and ACTION_UP clicks its item.
     */
    private boolean mHasPerformedLongPress;
    /**
     * Grid cell size: a ninth of the measured height, and a third of the grid width computed in
     * integers.
     */
    private float mSingleHeight;
    private float mSingleWidth;
    /**
     * Columns in the letter grid. BACK_INDEX is the last cell, row 8 column 3, which getIndex
     * numbers 8 * 3 + 3 = 27; a tap there closes the grid instead of picking a letter.
     */
    private static final int COLUMN_COUNT = 3;
    private static final int CHANGE_COUNT = 18;
    private static final int BACK_INDEX = 27;

    /**
     * Posted for the system long-press timeout after a down with the grid out; it opens the
     * surname popup only when the default locale language is Chinese (zh).
     */
    private Runnable mLongPressRunnable = new Runnable() {

        @Override
        public void run() {
            if(("zh").equals(Locale.getDefault().getLanguage())){
                showPopupWindow();
            }
        }
    };

    public RQuickBar(Context context) {
        super(context);
        init(context);
    }

    public RQuickBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RQuickBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads the screen width once, so mStartX and mEndX are fixed at construction: with a 1080 px
     * screen, a 60 px strip and a 300 px view, mStartX is 1020 and mEndX 780. It then places the
     * view collapsed and builds the letter list.
     */
    private void init(Context context) {
        mContext = context;
        Point outPoint = new Point();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().
                getSize(outPoint);
        mScreenWidth = outPoint.x;

        final Resources res = getResources();
        mWidth = res.getDimensionPixelSize(R.dimen.quickbartable_width);
        mQuickBarWidth = res.getDimensionPixelSize(R.dimen.quickbar_width);
        mLetterMinHeight = dipToPx(12);
        mStartX = mScreenWidth - mQuickBarWidth;
        mEndX = mScreenWidth - mWidth;

        mQuickBarFontSize = res.getDimensionPixelSize(R.dimen.quickbar_font_size);
        mQuickBarFontX = res.getDimensionPixelSize(R.dimen.quickbar_font_x);
        // Integer division before the float store: a 240 px grid gives 80 px columns, and so does
        // a 241 px grid.
        mSingleWidth = (mWidth - mQuickBarWidth) / 3;
        mFontY = res.getDimensionPixelSize(R.dimen.quickbar_font_y);
        mQuickBarX = res.getDimensionPixelSize(R.dimen.quickbar_x);

        mHighlight = BitmapFactory.decodeResource(res, R.drawable.quickbar_highlight);
        mHighlightX = res.getDimensionPixelSize(R.dimen.quickbar_highlight_x);
        mHighlightY = res.getDimensionPixelSize(R.dimen.quickbar_highlight_y);
        mIconX = res.getDimensionPixelSize(R.dimen.quickbar_iconme_x);
        mIconY = res.getDimensionPixelSize(R.dimen.quickbar_iconme_y);
        mIconDot = BitmapFactory.decodeResource(res, R.drawable.quickbar_dot);
        mIconDotYOffset = dipToPx(0.67);
        mHasChooseColor = Color.parseColor("#828591");
        mNoChooseColor = Color.parseColor("#4c040d1e");
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(mQuickBarFontSize);
        mPaint.setAntiAlias(true);
        // The view starts collapsed: only the strip is on screen and the grid hangs past the right
        // edge.
        setX(mStartX);
        initLetters();
        loadResource();
    }

    /**
     * Null or empty input is ignored and arrays of unequal length throw. The symbols replace any
     * earlier set, and the letter list is rebuilt only if their count differs from the current
     * one.
     */
    public void initSpecialIcons(int[] symbols, Bitmap[][] iconsBitmaps) {
        if (symbols == null || iconsBitmaps == null || symbols.length == 0
                || iconsBitmaps.length == 0) {
            return;
        }
        if (symbols.length != iconsBitmaps.length) {
            throw new IllegalArgumentException("The symbols.length must equals iconsBitmap.length !");
        }
        if (DEBUG && iconsBitmaps[0].length != 3) {
            throw new IllegalArgumentException("Paramer iconsBitmaps[x][y], y must is 3 !!!");
        }
        mSpecialSymbol = symbols;
        mSpecialIcons = iconsBitmaps;
        initLetters();
    }

    /**
     * Skips the rebuild when the special symbol count equals mSpecialPosition. Otherwise it lists
     * A to Z, inserts the symbols in order at the front and adds the pound sign if enabled. With
     * symbols {1, 2} and the pound at the bottom the list is 1, 2, A ... Z, # with 29 entries;
     * with the pound on top it is 1, 2, #, A ... Z.
     */
    public void initLetters(){
        int length = mSpecialSymbol == null ? 0 : mSpecialSymbol.length;
        if (length < 0 || mSpecialPosition == length) {
            return;
        }
        mSpecialPosition = length;
        mLetters.clear();
        for (int i = 0; i < mTableLetters.length - 1; i++) {
            mLetters.add(mTableLetters[i]);
        }
        for (int i = 0; i < length; i++) {
            mLetters.add(i, String.valueOf(mSpecialSymbol[i]));
        }
        if (mPoundVisibility) {
            if (mPoundPosition == POUND_POSITION_TOP) {
                mLetters.add(length, POUND);
            } else {
                mLetters.add(POUND);
            }
        }
        printLog("mLetters: " + mLetters.toString());
        invalidate();
    }

    /**
     * Takes effect at the next rebuild in initLetters, which happens when the special symbol count
     * changes; call it before initSpecialIcons.
     */
    public void setPoundVisibility(boolean poundVisibility) {
        mPoundVisibility = poundVisibility;
    }

    /**
     * Like setPoundVisibility, read only at the next initLetters rebuild.
     */
    public void setPoundPosition(int poundPosition) {
        mPoundPosition = poundPosition;
    }

    /**
     * Keeps View's default measurement, records the height from the spec and recomputes
     * mSingleHeight for the grid hit tests.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = measureHeight(heightMeasureSpec);
        measureSingleHeight();
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY, and 0 for UNSPECIFIED.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int height = getHeight();
        // The background shows while touched or whenever the view is off its collapsed position,
        // as during an animation; its bounds follow the measured height.
        if ((mShowBg || (getX() != mStartX)) && mBg != null) {
            if (mMeasuredHeight != mBg.copyBounds().height()) {
                Rect mRect = new Rect(0, 0, mWidth, mMeasuredHeight);
                mBg.setBounds(mRect);
            }
            mBg.draw(canvas);
        }

        int itemHeight = getSingleLetterHeight(height);
        // When not every letter fits at the minimum height, only some are drawn, with dot bitmaps
        // between them and dotsAlignHeight of extra spacing per slot.
        ArrayList<Integer> showedLettersIndex = calculateVisibleLettersIndex();
        int dotsAlignHeight = calculateDotAlignmentHeight(showedLettersIndex);
        boolean mustDrawDots = dotsAlignHeight > 0 && (showedLettersIndex.size() < mLetters.size());
        int index = 0;

        for (int i : showedLettersIndex) {
            float xPos = mQuickBarFontX - mPaint.measureText(mLetters.get(i)) / 2;
            // index counts letters and dots drawn so far, so each takes one slot of itemHeight
            // plus dotsAlignHeight; the text Y is the slot centre.
            float yPos = (float) ((itemHeight + dotsAlignHeight) * index + itemHeight / 2);
            // The chosen letter gets the white highlight only while collapsed.
            if (i == mChoose && mState == STATE_START) {
                mPaint.setColor(Color.WHITE);
                mPaint.setFakeBoldText(true);
                canvas.drawBitmap(mHighlight, mHighlightX, yPos - mHighlightY, null);
            } else {
                mPaint.setColor(mChoose == -1 ? mNoChooseColor : mHasChooseColor);
                mPaint.setFakeBoldText(false);
            }

            if (i < mSpecialPosition) {
                drawSpecialLetters(i, canvas, xPos, yPos);
            } else {
                canvas.drawText(mLetters.get(i), xPos, yPos + mFontY, mPaint);
            }

            ++index;
            // No dot follows the last shown letter or the letter just before the final one,
            // matching the slot count of calculateDotAlignmentHeight.
            if (mustDrawDots && i != (mLetters.size() - 2)
                    && i != showedLettersIndex.get(showedLettersIndex.size() - 1)) {
                yPos = (float) ((itemHeight + dotsAlignHeight) * index +
                        itemHeight / 2);
                xPos = (float) ((mQuickBarWidth + mBgLeftInvisiblePadding - mIconDot
                        .getWidth()) / 2);
                yPos = yPos - mIconDotYOffset;
                canvas.drawBitmap(mIconDot, xPos, yPos, null);
                ++index;
            }
        }

        // The pressed grid cell is painted over the letters.
        if (mShowBg && mIsDrawDownBg) {
            drawTouchBg(canvas);
        }

        canvas.restore();
    }

    /**
     * Splits the height evenly across all letters and raises the slot to mLetterMinHeight: 540 px
     * over 27 letters gives 20 px, raised to 24 px when the minimum is 24.
     */
    private int getSingleLetterHeight(int height) {
        int itemHeight = height / mLetters.size();
        mIsFixedHeight = false;
        if (!mIsFixedHeight) {
            itemHeight = Math.max(itemHeight, mLetterMinHeight);
        }
        return itemHeight;
    }

    /**
     * Returns the mLetters indexes to draw: all when the height is fixed or the average slot
     * reaches mLetterMinHeight, else every step-th from 0 plus the last. For 27 letters, 400 px
     * and a 24 px minimum, 16 slots fit, step is ceil(27 / 15) * 2 = 4, and indexes 0, 4, ..., 24
     * and 26 are drawn, eight letters. A step of at least half the list leaves only the first,
     * plus the last while step is below the list size.
     */
    private ArrayList<Integer> calculateVisibleLettersIndex() {
        int measureHeight = mMeasuredHeight;
        ArrayList<Integer> visibleIndexes = new ArrayList<Integer>();
        int step = 1;
        boolean isAverage = mIsFixedHeight || mMeasuredHeight / mLetters.size() >= mLetterMinHeight;
        if (!isAverage) {
            int itemVisibleCount = measureHeight / mLetterMinHeight;
            step = Math.max(2,
                    (int) Math.ceil((float) mLetters.size() / (itemVisibleCount - 1)) * 2);
        }
        visibleIndexes.add(0);
        if (step < (mLetters.size() / 2)) {
            int i = step;
            while (i < mLetters.size() - 1) {
                visibleIndexes.add(i);
                i += step;
            }
        }
        if (step < mLetters.size()) {
            visibleIndexes.add(mLetters.size() - 1);
        }
        return visibleIndexes;
    }

    /**
     * Spreads spare height over the slots: shown letters plus one dot between each pair, less one
     * when the letter before the last is shown. In the example above 8 letters make 15 slots and
     * (400 - 24 * 15) / 15 gives 2 px extra per slot. Returns 0 when the height is fixed, every
     * letter is shown or the spare is negative.
     */
    private int calculateDotAlignmentHeight(ArrayList<Integer> showedIndexes) {
        if (mIsFixedHeight) {
            return 0;
        }
        if (showedIndexes == null || showedIndexes.size() == 0 ||
                showedIndexes.size() == mLetters.size()) {
            return 0;
        }
        int totalDotsCount = showedIndexes.size() * 2 - 1;
        if (showedIndexes.size() >= 2 &&
                showedIndexes.get(showedIndexes.size() - 2) == (mLetters.size() - 2)) {
            totalDotsCount--;
        }
        int dotsAlignHeight = ((mMeasuredHeight - mLetterMinHeight * totalDotsCount) /
                totalDotsCount);
        dotsAlignHeight = dotsAlignHeight > 0 ? dotsAlignHeight : 0;
        return dotsAlignHeight;
    }

    /**
     * Picks one of the symbol's three bitmaps by the same rule as the letter colours and draws it
     * offset by mIconX and mIconY; a symbol without icons draws nothing.
     */
    private void drawSpecialLetters(int index, Canvas canvas, float x, float y) {
        if (mSpecialSymbol == null || index >= mSpecialSymbol.length ||
                mSpecialIcons == null) {
            return;
        }
        x = x - mIconX;
        y = y - mIconY;
        if (mChoose == index && mState == STATE_START) {
            canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_TOUCHED], x, y, null);
        } else {
            if (mChoose == -1) {
                canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_NORMAL], x, y, null);
            } else {
                canvas.drawBitmap(mSpecialIcons[index][ICON_STATUS_HOLDER], x, y, null);
            }
        }
    }

    /**
     * Paints the pressed nine-patch over the grid cell under the touch; touches on the strip paint
     * nothing. A touch at the far right edge yields column 3 and is drawn as column 2, row 9 at
     * the bottom edge is drawn as row 8, and that last row stretches to the measured height.
     */
    private void drawTouchBg(Canvas canvas) {
        if (mDrawTouchX <= mQuickBarWidth) {
            return;
        }
        int xIndex = (int) ((mDrawTouchX - mQuickBarWidth) / mSingleWidth);
        int yIndex = (int) (mDrawTouchY / mSingleHeight);
        if (xIndex == 3) {
            xIndex = (xIndex - 1);
        }
        float upY;
        if (yIndex >= 8) {
            yIndex = (yIndex == 9 ? yIndex - 1 : yIndex);
            upY = mMeasuredHeight;
        } else {
            upY = mSingleHeight * (yIndex + 1);
        }
        float downY = mSingleHeight * yIndex;
        float upX = xIndex * mSingleWidth + mQuickBarWidth;
        float downX = mQuickBarWidth + (xIndex + 1) * mSingleWidth;
        RectF touchRect = new RectF(upX, downY, downX, upY);
        mBgDownNinePatch.draw(canvas, touchRect);
    }

    /**
     * Handles the whole gesture here and returns true on every path, so this view keeps each event
     * of a gesture; super still runs first for normal View handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        int action = event.getAction();
        if (mIsVisible) {
            // After a hide animation starts, moves of that gesture are dropped, and during the
            // animation every event is.
            if (mIsInterception && action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            if (mIsPerformingHideAnim) {
                return true;
            }

            mIsInterception = false;
            float y = event.getY();
            float rawX = event.getRawX();
            mDrawTouchX = event.getX();
            mDrawTouchY = y;
            // Maps the finger Y linearly onto the full letter list, not the drawn subset: at 540
            // px height with 27 letters, y = 100 gives index 5. Each use checks the result against
            // the list bounds.
            int controlIndex = (int) (y / getHeight() * mLetters.size());
            int preChoose = mChoose;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mQBTouchListener != null) {
                        mQBTouchListener.onQBTouchDown();
                    }
                    mHasPerformedLongPress = false;
                    mLastX = rawX;
                    mNowX = rawX;
                    mStartIndex = getIndex(mDrawTouchX, mDrawTouchY);
                    mIsStateChanged = false;
                    mIsDrawDownBg = true;
                    mStateActionDown = mState;
                    mShowBg = true;
                    // From the expanded state the offset between finger and left edge is kept, so
                    // a drag does not make the view jump.
                    if (mState == STATE_END) {
                        mMissX = rawX - mEndX;
                    }
                    // On the collapsed strip the touched letter is highlighted at once, without
                    // asking the listener.
                    if (mState == STATE_START) {
                        mMissX = 0;
                        if ((controlIndex != preChoose) && (mQBListener != null)
                                && controlIndex >= 0 && controlIndex < mLetters.size()) {
                            mChoose = controlIndex;
                        }
                    }
                    invalidate();
                    // With the grid out, a down closes any open surname popup and arms the long
                    // press.
                    if(mState == STATE_END){
                        if(mPopupWindow != null && mPopupWindow.isShowing()){
                            mPopupWindow.dismiss();
                            mHasDismissedSurnamePopupWindow = true;
                        }
                        postLongPress(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mQBTouchListener != null) {
                        mQBTouchListener.onQBTouchMove();
                    }
                    // After a long press, moves only drive the surname popup.
                    if (mHasPerformedLongPress) {
                        onMoveInLongPressState(event);
                        break;
                    }
                    // Moves while the view is not fully out cancel the long press, and so does
                    // leaving the starting cell.
                    if(getX() != mEndX) {
                        removeLongPressCallback();
                    }
                    mShowBg = true;
                    mLastX = mNowX;
                    mNowX = rawX;
                    mMoveIndex = getIndex(mDrawTouchX, mDrawTouchY);
                    if (!(mIsStateChanged || mMoveIndex == mStartIndex)) {
                        mIsStateChanged = true;
                        mIsDrawDownBg = false;
                        removeLongPressCallback();
                    }
                    // START turns into MOVE once the finger crosses left of mStartX, and
                    // moveQuickBar then sets the final state from the new X. END starts a drag
                    // only on a rightward step of more than 5 px that began right of mEndX.
                    if (mState == STATE_START) {
                        if (rawX < mStartX) {
                            mState = STATE_MOVE;
                            moveQuickBar(rawX, mMissX);
                            if (mQBListener != null) {
                                mQBListener.onLetterGridShow();
                            }
                        }
                    } else if (mState == STATE_END) {
                        if (((mNowX - mLastX) > 5) && (mLastX > mEndX)) {
                            mState = STATE_MOVE;
                            moveQuickBar(rawX, mMissX);
                        }
                    } else if (mState == STATE_MOVE) {
                        moveQuickBar(rawX, mMissX);
                    }
                    // A slide pick is offered to the listener while collapsed, or while the view
                    // sits within 100 px of the right screen edge, and is kept only if
                    // onLetterChanged returns true.
                    if ((mState != STATE_END && mState != STATE_MOVE || getX() > mScreenWidth - 100)
                            && (controlIndex != preChoose) && (mQBListener != null)
                            && controlIndex >= 0 && controlIndex < mLetters.size()
                            && mQBListener.onLetterChanged(mLetters.get(controlIndex),
                                    LETTER_CHANGED_SLIDE)) {
                        mChoose = controlIndex;
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mQBTouchListener != null) {
                        mQBTouchListener.onQBTouchUp();
                    }
                    removeLongPressCallback();
                    // Releasing after a long press clicks the surname under the finger; the grid's
                    // item click listener reports it and hides the grid.
                    if(mHasPerformedLongPress) {
                        if (mPrePosition >= 0 && mPopupGridView != null) {
                            View view = mPopupGridView.getChildAt(mPrePosition);
                            if (view != null) {
                                view.setPressed(false);
                                mPopupGridView.performItemClick(view, mPrePosition, -1);
                            }
                        }
                        mPrePosition = -1;
                        mIsDrawDownBg = false;
                        invalidate();
                        break;
                    } else if (mHasDismissedSurnamePopupWindow) {
                        mHasDismissedSurnamePopupWindow = false;
                        if (mState == STATE_END) {
                            mIsDrawDownBg = false;
                            invalidate();
                            break;
                        }
                    }
                    // Collapsed: the letter under the release point is offered to the listener.
                    if (mState == STATE_START) {
                        if (mQBListener != null && controlIndex >= 0 && controlIndex < mLetters.size() &&
                                mQBListener.onLetterChanged(mLetters.get(controlIndex),
                                        LETTER_CHANGED_SLIDE)) {
                            mChoose = controlIndex;
                        }
                    }
                    letterChanged(mStateActionDown, mState, event.getX(), mStartIndex,
                            mIsStateChanged);
                    mMissX = 0;
                    // Back at the collapsed position, everything is reset without animation.
                    if (getX() == mStartX) {
                        resetBackground();
                        break;
                    }
                    // Released mid-drag: the grid opens unless the last step went right or the
                    // view is still within mQuickBarX of the right edge, in which case it slides
                    // closed.
                    if (mState == STATE_MOVE) {
                        mIsDrawDownBg = false;
                        invalidate();
                        if (!((mNowX - mLastX) > 0 )  && getX() < mScreenWidth - mQuickBarX) {
                            showLetterGridWithAnim();
                        } else {
                            hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Returns the grid cell under a point, numbered from 1 in row order with three per row, or -1
     * over the strip. With 80 px columns and 60 px rows, a point 170 px right of the strip and 130
     * px down is row 2, column 3, so cell 2 * 3 + 3 = 9, which mTableLetters[8] labels I.
     */
    private int getIndex(float x, float y) {
        int index = -1;
        if (x < mQuickBarWidth) {
            index = -1;
        } else {
            float newX = (x - mQuickBarWidth);
            int offset = ((int)(y / mSingleHeight)) * COLUMN_COUNT;
            index = offset + ((int) ((newX / mSingleWidth + 1)));
        }
        return index;
    }

    /**
     * Loads both backgrounds once. The pressed nine-patch is built from the bitmap's own chunk;
     * the first bounds use mMeasuredHeight, still 0 during init, and onDraw resizes them.
     */
    private void loadResource() {
        if (mBg == null) {
            mBg = (NinePatchDrawable) getResources().getDrawable(R.drawable.quickbar_bg);
            Bitmap bg_down = BitmapFactory.decodeResource(getResources(),
                            R.drawable.quickbar_bg_down);
            mBgDownNinePatch = new NinePatch(bg_down, bg_down.getNinePatchChunk(), null);

            Rect mRect = new Rect(0, 0, mWidth, mMeasuredHeight);
            mBg.setBounds(mRect);
        }
    }

    /**
     * Without a listener no letter is chosen or reported.
     */
    public void setQBListener(QBListener listener) {
        mQBListener = listener;
    }

    /**
     * Notified of raw down, move and up or cancel before any other handling.
     */
    public void setQBTouchListener(QBTouchListener listener) {
        mQBTouchListener = listener;
    }

    /**
     * Counts a running show animation as shown; isLetterGridShown accepts only the settled END
     * state.
     */
    public boolean isLetterGridShow() {
        return mIsPerformingShowAnim || mState == STATE_END;
    }

    public boolean isLetterGridShown() {
        return mState == STATE_END;
    }

    /**
     * Counts a running hide animation as hidden; isLetterGridHidden accepts only the settled START
     * state.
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
    public void setHeightFixed(boolean isFixed){
        mIsFixedHeight = isFixed;
    }

    /**
     * Does nothing while already collapsed or hiding. Without animation it closes the popups,
     * cancels the long press and applies the end-of-hide state at once.
     */
    public void hideLetterGrid(boolean useAnim){
        if (mIsVisible && !isLetterGridHide()) {
            if (useAnim) {
                hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
            } else {
                dismissPopupWindow();
                removeLongPressCallback();
                onHideLetterGridAnimationEnd(VISIBILITY_FLAG_NON_CHANGE);
            }
        }
    }

    /**
     * Snaps back to the collapsed state and clears the choice, without animating or closing
     * popups.
     */
    public void resetBackground() {
        setX(mStartX);
        mShowBg = false;
        mChoose = -1;
        mState = STATE_START;
        invalidate();
    }

    /**
     * Slides x from where the view is to mEndX over mDuration (200 ms); the flag set at start
     * makes isLetterGridShow true meanwhile, and the end handler commits the END state.
     */
    private void showLetterGridWithAnim() {
        AnimatorSet animSet = new AnimatorSet();
        PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("x",
                        getX(), mEndX);
        ObjectAnimator moveAnim = ObjectAnimator
                .ofPropertyValuesHolder(this, propertyY);
        animSet.play(moveAnim);
        animSet.setDuration(mDuration);
        animSet.addListener(new Animator.AnimatorListener() {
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
        animSet.start();
    }

    /**
     * Commits the expanded state; setX pins the exact end position.
     */
    private void onShowLetterGridAnimationEnd() {
        setX(mEndX);
        mShowBg = true;
        mState = STATE_END;
        invalidate();
    }

    /**
     * Closes the popups and the long press first, then slides x back to mStartX; mIsInterception
     * drops the remaining moves of the current gesture and mIsPerformingHideAnim drops every event
     * until the end handler resets the state.
     */
    private void hideLetterGridWithAnim(final int visibilityFlag) {
        dismissPopupWindow();
        removeLongPressCallback();
        mIsInterception = true;
        AnimatorSet animSet = new AnimatorSet();
        PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("x",
                        getX(), mStartX);
        ObjectAnimator moveAnim = ObjectAnimator
                .ofPropertyValuesHolder(this, propertyY);
        animSet.play(moveAnim);
        animSet.setDuration(mDuration);
        animSet.addListener(new Animator.AnimatorListener() {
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
        animSet.start();
    }

    /**
     * Returns the view to collapsed with no choice and no backgrounds, then applies the requested
     * visibility.
     */
    private void onHideLetterGridAnimationEnd(final int visibilityFlag) {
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
     * Places the left edge at x - miss, clamped to the two limits, and sets the state from where
     * it lands. With mStartX 1020 and mEndX 780, 900 gives MOVE at 900, 1050 gives START at 1020,
     * 700 gives END at 780. From END, a down at 800 sets miss 20, so a finger at 950 puts the edge
     * at 930.
     */
    private void moveQuickBar(float x, float miss) {
        float newX = x - miss;
        if (newX >= mStartX) {
            setX(mStartX);
            mState = STATE_START;
        } else if (newX <= mEndX) {
            setX(mEndX);
            mState = STATE_END;
        } else if (newX > mEndX) {
            setX(newX);
            mState = STATE_MOVE;
        }
    }

    /**
     * Runs on ACTION_UP for grid taps; nothing happens when the finger left its start cell or
     * lifts over the strip. With a listener set, a tap that began and ended with the grid out
     * reports mTableLetters[startIndex - 1] as a CLICK, so cell 9 reports I; the choice is kept if
     * accepted and the grid slides closed either way, while cell 27 just closes it.
     */
    private void letterChanged(int stateActionDown, int state, float x, int startIndex,
            boolean isChanged) {
        if (isChanged) {
            mIsDrawDownBg = false;
            invalidate();
        } else if (x < mQuickBarWidth) {
            return;
        } else if (stateActionDown == STATE_END && state == STATE_END) {
            if (startIndex == BACK_INDEX) {
                hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
                return;
            }
            if (mQBListener != null && startIndex >= 0 && startIndex < mTableLetters.length) {

                if (mQBListener.onLetterChanged(mTableLetters[startIndex - 1],
                        LETTER_CHANGED_CLICK)) {
                    mChoose = startIndex - mSpecialPosition;
                    invalidate();
                }
                hideLetterGridWithAnim(VISIBILITY_FLAG_NON_CHANGE);
            }
        } else {
            invalidate();
        }
    }

    /**
     * onLetterChanged decides by its return value whether a pick becomes the highlighted choice;
     * onLetterGridShow fires when a drag out of the collapsed strip begins.
     */
    public interface QBListener {
        public boolean onLetterChanged(String letter, int changeType);

        public void onLetterGridShow();
    }

    public interface QBTouchListener {
        public void onQBTouchDown();

        public void onQBTouchMove();

        public void onQBTouchUp();
    }

    /**
     * Logs only while SURNAME_DEBUG is true.
     */
    private void printLog(String log) {
        if (SURNAME_DEBUG) {
            Log.d(TAG, log);
        }
    }

    /**
     * Converts dp to pixels rounding to nearest: 0.67 dp at density 3 is 2.01 + 0.5, truncated to
     * 2 px.
     */
    private int dipToPx(double dp) {
        Resources resources = mContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5);
    }

    public void setSurnameListener(SurnameListener listener) {
        mSurnameListener = listener;
    }

    /**
     * Checked at each ACTION_DOWN with the grid out, in postLongPress.
     */
    public void setLongPressEnabled(boolean isLongPressEnabled) {
        mLongPressEnabled = isLongPressEnabled;
    }

    /**
     * Keeps its own copy of the event, since the framework may reuse the dispatched one, and runs
     * mLongPressRunnable after the system long-press timeout.
     */
    private void postLongPress(MotionEvent event) {
        if (mLongPressEnabled) {
            mLongPressMotionEvent = MotionEvent.obtain(event);
            postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    /**
     * Cancels the pending long press and recycles the copied event; repeated calls skip the
     * recycle because the field is nulled.
     */
    private void removeLongPressCallback() {
        removeCallbacks(mLongPressRunnable);
        if (mLongPressMotionEvent != null) {
            mLongPressMotionEvent.recycle();
        }
        mLongPressMotionEvent = null;
    }

    /**
     * Opens the surname popup for the letter of the long-pressed cell: cell numbers 1 to 26 become
     * A to Z, while the strip and the last cell are ignored.
     */
    private void showPopupWindow() {
        int index = getIndex(mLongPressMotionEvent.getX(), mLongPressMotionEvent.getY()) - 1;
        if (!(index >= 0 && index < mTableLetters.length - 1)) {
            return;
        }
        mHasPerformedLongPress = true;
        mItemWidth = dipToPx(40);
        mItemHeight = dipToPx(33);
        mPopupYOffset = dipToPx(7);
        mPopupViewMaxHeight = dipToPx(283);
        mPopupViewPendingVertical = dipToPx(16);
        mPopupViewPendingHorizontal = dipToPx(6);
        if (mSurnameListener == null) {
            throw new IllegalArgumentException("You must implements SurnameListener");
        }
        List<String> list = mSurnameListener.getMatchedSurnames(mTableLetters[index]);
        // No matching surnames means no popup.
        if (list == null || list.size() == 0) {
            return;
        }
        SurnameAdapter adapter = new SurnameAdapter(mContext, list);
        View mPopupView = LayoutInflater.from(mContext).inflate(R.layout.surname_popup, null);
        mPopupGridView = (SurnameGridView) mPopupView.findViewById(R.id.surname_content);
        // Up to 8 columns with rows rounded up: 19 surnames give 8 columns and 3 rows, a grid 8 *
        // 40 dp wide plus 6 dp padding on each side. More than 8 rows cap the grid at 283 dp.
        int numColumns = list.size() >= SURNAME_NUM_ROWS_THRESHOLD ? SURNAME_NUM_ROWS_THRESHOLD :
                        list.size();
        int numRows = (int) Math.ceil(list.size() * 1d / numColumns);
        mPopupGridView.setNumColumns(numColumns);
        int gridWidth = mItemWidth * numColumns;
        int popWidth = mPopupViewPendingHorizontal * 2 + gridWidth;
        int gridHeight = numRows > SURNAME_NUM_COLUMNS_THRESHOLD ? mPopupViewMaxHeight :
                        (mItemHeight * numRows);
        int viewHeight = mPopupViewPendingVertical * 2 + gridHeight;
        printLog("surname GridView, width = " + popWidth + ", height = " + gridHeight);
        mPopupGridView.setLayoutParams(new LinearLayout.LayoutParams(popWidth, viewHeight));
        mPopupGridView.setGravity(Gravity.CENTER);
        mPopupGridView.setAdapter(adapter);

        // A pressed grid position is previewed in the second popup; position -1 hides the preview
        // after 100 ms. getChildAt subtracts the first visible position because an AdapterView
        // holds children only for visible items.
        mPopupGridView.setOnPressChangeListener(new SurnameGridView.OnPressChangeListener() {
            @Override
            public void onTouched(int pressPosiiton) {
                if (pressPosiiton == -1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSecondPopupWindow(null);
                        }
                    }, 100);
                } else {
                    View item = mPopupGridView.getChildAt(pressPosiiton -
                                    mPopupGridView.getFirstVisiblePosition());
                    if (item != null) {
                        // The surname reaches the preview popup as the item view's tag.
                        item.setTag((String) mPopupGridView.getAdapter().getItem(pressPosiiton));
                        showSecondPopupWindow(item);
                    }
                }
            }
        });
        // Clicks, including the one ACTION_UP performs after a long press, report the surname and
        // hide the grid with animation.
        mPopupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String item = (String)adapterView.getItemAtPosition(position);
                mSurnameListener.onSurnameClicked(item);
                hideLetterGrid();
            }
        });
        // The popup is created once and reused until dismissPopupWindow drops it; the content view
        // is replaced each time.
        if(mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(
                            getResources().getDrawable(android.R.color.transparent));
            mPopupWindow.setClippingEnabled(true);
        }
        mPopupWindow.setContentView(mPopupView);

        int[] rootPos = new int[2];
        int[] windowPos = new int[2];
        getLocationOnScreen(rootPos);
        getLocationInWindow(windowPos);
        // Added to every Y passed to showAtLocation for both popups, whose positions are computed
        // from screen coordinates.
        mThumbModeYDiff = windowPos[1] - rootPos[1];
        float quickBarX = rootPos[0];
        float quickBarY = rootPos[1];
        printLog("index = " + index + ", quickBarX = " + quickBarX + ", quickBarY = " + quickBarY);

        // Anchor at the centre of the pressed cell on screen: for index 4 (E), column 1 and row 1,
        // it lies 1.5 cell widths right of the strip and 1.5 rows below the view's top.
        int anchorX = (int)(quickBarX + mQuickBarWidth + (index % 3 + 0.5) * mSingleWidth);
        int anchorY = (int)(quickBarY + (index / 3 + 0.5) * mSingleHeight);

        printLog("anchorX = " + anchorX + ", anchorY = " + anchorY);
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        int popMeasureWidth = mPopupView.getMeasuredWidth();
        int popMeasureHeight = mPopupView.getMeasuredHeight();

        printLog("popMeasureWidth = " + popMeasureWidth + ", popMeasureHeight = " + popMeasureHeight);

        // The popup is centred on the anchor, and leftTrans is the popup width minus marginWidth
        // minus half the arrow width. A 400 px popup with 80 px between anchor and screen edge
        // gives marginWidth 80 and shifts the arrow by 320 px less half its width, against 200 px
        // less half when the popup fits.
        int marginWidth = Math.min(mScreenWidth - anchorX, popMeasureWidth / 2);
        int leftMargin = anchorX - popMeasureWidth / 2;
        int leftTrans = popMeasureWidth - marginWidth - dipToPx(POPUP_WINDOW_ARROW_WIDTH_DIP) / 2;

        // Both masks take the grid's width.
        ImageView topMask = (ImageView) mPopupView.findViewById(R.id.surname_top_mask);
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) topMask.getLayoutParams();
        params.width = mItemWidth * numColumns;
        ImageView bottomMask = (ImageView) mPopupView.findViewById(R.id.surname_bottom_mask);
        FrameLayout.LayoutParams params2 =
                (FrameLayout.LayoutParams) bottomMask.getLayoutParams();
        params2.width = mItemWidth * numColumns;
        LinearLayout container = (LinearLayout) mPopupView.findViewById(R.id.surname_container);
        // A full row of 8 columns gets extra padding, a 2 dp arrow shift and 20 dp mask margins;
        // narrower popups move one pixel left instead.
        if (numColumns == SURNAME_NUM_ROWS_THRESHOLD) {
            container.setPadding(dipToPx(14), dipToPx(1.5), dipToPx(17), dipToPx(4));
            leftTrans += dipToPx(2);
            params.leftMargin = dipToPx(20);
            params2.leftMargin = dipToPx(20);
        }else{
            leftMargin--;
        }
        topMask.setLayoutParams(params);
        bottomMask.setLayoutParams(params2);
        int topOffset;
        // The popup opens below the cell with the top arrow when the pressed row is 0 with more
        // than 1 row, row 1 with more than 3, row 2 with more than 5, or row 3 with more than 7;
        // otherwise, and for every lower row, it opens above with the bottom arrow.
        boolean showTopArrow = (index < 3 && numRows > 1) ||
                        (index >= 3 && index < 6 && numRows > 3) ||
                        (index >= 6 && index < 9 && numRows > 5) ||
                        (index >= 9 && index < 12 && numRows > 7);
        if (showTopArrow) {
            ImageView topArrow = (ImageView) mPopupView.findViewById(R.id.surname_popup_top_arrow);
            topArrow.setTranslationX(leftTrans);
            topArrow.setVisibility(View.VISIBLE);
            topOffset = anchorY + mPopupYOffset;
            mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, leftMargin,topOffset + mThumbModeYDiff);
        } else{
            ImageView bottomArrow = (ImageView) mPopupView
                    .findViewById(R.id.surname_popup_bottom_arrow);
            bottomArrow.setTranslationX(leftTrans);
            bottomArrow.setVisibility(View.VISIBLE);
            topOffset = anchorY - popMeasureHeight - mPopupYOffset;
            mPopupWindow.showAtLocation(this, Gravity.NO_GRAVITY, leftMargin,
                            topOffset + mThumbModeYDiff);
        }
    }

    /**
     * Closes both popups and drops them, so the next long press builds fresh ones.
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

    /**
     * Fixed-size text cells for the surname grid.
     */
    private final class SurnameAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mList;
        public SurnameAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.surname_popup_item, null);
                // Each new item view gets the 40 by 33 dp cell size set in showPopupWindow.
                view.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemHeight));
            }
            // Background by place in a row of 8: the first column gets the right drawable, column
            // 7 or the last item the left one, the rest the middle one; an item both first in its
            // row and last overall gets the special one.
            int column = position % 8;
            if (column == 0 && position == getCount() - 1) {
                view.setBackgroundResource(R.drawable.surname_popup_item_special);
            } else if (column == 0) {
                view.setBackgroundResource(R.drawable.surname_popup_item_right);
            } else if (column == 7 || position == getCount() - 1) {
                view.setBackgroundResource(R.drawable.surname_popup_item_left);
            } else {
                view.setBackgroundResource(R.drawable.surname_popup_item_middle);
            }
            TextView item = (TextView) view;
            item.setText(String.valueOf(mList.get(position)));
            return view;
        }
    }

    /**
     * getMatchedSurnames supplies the popup entries for a letter, and null or empty shows nothing;
     * onSurnameClicked receives the chosen entry.
     */
    public interface SurnameListener {
        public List<String> getMatchedSurnames(String initial);

        public void onSurnameClicked(String surname);
    }


    /**
     * Tracks the finger over the surname grid after a long press: raw coordinates become
     * grid-local, the item under them is pressed and previewed and the previous one released, and
     * off the grid the pressed item is released. mPrePosition ends as the current position, -1 off
     * the grid.
     */
    private void onMoveInLongPressState(MotionEvent event) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (mPopupGridView != null) {
                int[] temp = new int[2];
                mPopupGridView.getLocationOnScreen(temp);
                int position = mPopupGridView.pointToPosition(x - temp[0], y - temp[1]);
                if (position >= 0) {
                    if (mPrePosition != position) {
                        View view = mPopupGridView.getChildAt(mPrePosition);
                        if (view != null) {
                            view.setPressed(false);
                            showSecondPopupWindow(null);
                        }
                        view = mPopupGridView.getChildAt(position);
                        if (view != null) {
                            view.setPressed(true);
                            view.setTag((String)mPopupGridView.getAdapter().getItem(position));
                            showSecondPopupWindow(view);
                        }
                    }
                } else {
                    View view = mPopupGridView.getChildAt(mPrePosition);
                    if (view != null) {
                        view.setPressed(false);
                        showSecondPopupWindow(null);
                    }
                }
                mPrePosition = position;
            }
        }
    }

    /**
     * Null hides the preview. Otherwise the preview popup is created once, shows the item's tag
     * and is centred over the item: a 120 px preview over an 80 px item starts 20 px to its left.
     * Its bottom sits at the item's vertical middle less 6.78 dp.
     */
    private void showSecondPopupWindow(View item) {
        if (item == null) {
            if (mSecondPopup != null) {
                mSecondPopup.dismiss();
            }
            return;
        }
        if (mSecondPopup == null) {
            mSecondPopup = new PopupWindow();
            mSecondPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mSecondPopup.setBackgroundDrawable(getResources().getDrawable(
                    android.R.color.transparent));
            mSecondPopup.setClippingEnabled(true);
            mSecondPopupView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.surname_second_popup, null);
        }
        mSecondPopup.setContentView(mSecondPopupView);

        int[] location = new int[2];
        item.getLocationOnScreen(location);

        String string = String.valueOf(item.getTag());
        mSecondPopupView.setText(string);
        mSecondPopupView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        int width = mSecondPopupView.getMeasuredWidth();
        int height = mSecondPopupView.getMeasuredHeight();
        int x = location[0] - (width - mItemWidth) / 2;
        int y = location[1] - height + mItemHeight / 2 -
                dipToPx(SECOND_POPUP_HEIGHT_OFFSET_DIP);
        mSecondPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y + mThumbModeYDiff);
    }

    /**
     * Called from onMeasure, so getIndex, drawTouchBg and the popup anchors follow the current
     * height; 540 px gives 60 px rows.
     */
    private void measureSingleHeight() {
        // The letter grid is laid out in 9 rows.
        mSingleHeight = mMeasuredHeight / 9.0F;
    }

}
