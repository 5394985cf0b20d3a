/*
 * Builds a settings-style row that inflates a title, subtitle, summary and arrow layout into
 * itself, then applies the styled attributes to set text, margins, arrow visibility, clickability
 * and a background chosen by the row's position in a group. Two extras are drawn by hand in onDraw
 * rather than held in child views: an optional icon at the left and an optional badge bitmap just
 * left of the arrow. The icon's width feeds the title block's left margin, both at construction
 * and in setIconResource, so text never overlaps the drawn icon. setPressed pushes the view's
 * drawable state into the hand-drawn drawables so they can follow pressed feedback.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ItemText, an Android Widget implements Smartisan ItemText
 */
public class ItemText extends RelativeLayout {

    /**
     * Drawn directly in onDraw, not by a child view; its bounds are set to its intrinsic size so
     * drawing starts at the translated canvas origin.
     */
    private Drawable mIconDrawable;
    private Drawable mArrowDrawable;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mSummary;
    private ImageView mArrowIcon;
    private View mTitleSummaryLayout;
    /**
     * Last pressed state seen, so refreshState runs only when the state actually flips.
     */
    private boolean mPressed;
    /**
     * Loaded lazily by setBadgeVisibility and kept for the life of the view.
     */
    private Bitmap mBadgeBitmap;
    private boolean mShowBadge = false;

    /**
     * Values of the gravity attribute; each picks a background selector, and any value other than
     * the first three falls through to the single-row background.
     */
    private static final int TOP_POSITION = 0;
    private static final int MIDDLE_POSITION = 1;
    private static final int BOTTOM_POSITION = 2;
    private static final int SINGLE_POSITION = 3;

    public ItemText(Context context) {
        this(context, null);
    }

    public ItemText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this view makes the inflated children direct content of this
        // RelativeLayout, so the lookups below can search from root or from this alike.
        final View root = LayoutInflater.from(context).inflate(R.layout.item_text_layout, this, true);
        mTitleSummaryLayout = findViewById(R.id.item_text_title_summary_layout);
        mTitle = (TextView) root.findViewById(R.id.item_text_title);
        mSubTitle = (TextView) root.findViewById(R.id.item_text_subtitle);
        mSummary = (TextView) root.findViewById(R.id.item_text_summary);
        mArrowIcon = (ImageView) root.findViewById(R.id.item_text_arrow);
        // Attributes come from the XML tag first, then from the default style passed in; the array
        // is recycled at the end of this block.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemText, defStyle, 0);
        if (a != null) {
            int resId = a.getResourceId(R.styleable.ItemText_itemTextIcon, 0);
            if (resId != 0) {
                mIconDrawable = getResources().getDrawable(resId);
                mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(), mIconDrawable.getIntrinsicHeight());
                // The title block's left margin is the icon width plus the icon margin counted
                // twice, e.g. a 48px icon with a 16px margin gives 48 + 16 + 16 = 80px.
                int titleSummaryStartMargin = mIconDrawable.getIntrinsicWidth();
                int itemIconStartMargin = getResources().getDimensionPixelOffset(R.dimen.item_check_icon_left_margin);
                int itemIconEndMargin = getResources().getDimensionPixelOffset(R.dimen.item_check_icon_left_margin);
                LayoutParams params = (LayoutParams) mTitleSummaryLayout.getLayoutParams();
                params.leftMargin = titleSummaryStartMargin + itemIconStartMargin + itemIconEndMargin;
                mTitleSummaryLayout.setLayoutParams(params);
            }

            mTitle.setText(a.getText(R.styleable.ItemText_itemTextTitle));
            // A missing attribute yields -1, and only a positive width is applied, so zero or
            // absent leaves the title unlimited.
            int maxW = a.getDimensionPixelOffset(R.styleable.ItemText_itemTextTitleMaxWidth, -1);
            if (maxW > 0) {
                mTitle.setMaxWidth(maxW);
            }

            CharSequence summary = a.getText(R.styleable.ItemText_itemTextSummary);
            if (summary != null) {
                mSummary.setText(summary);
                mSummary.setVisibility(View.VISIBLE);
                // Once a summary is shown the title block's right margin is dropped to zero.
                LayoutParams params = (LayoutParams) mTitleSummaryLayout.getLayoutParams();
                params.rightMargin = 0;
                mTitleSummaryLayout.setLayoutParams(params);
            }

            mSubTitle.setText(a.getText(R.styleable.ItemText_itemTextSubTitle));

            if (!a.getBoolean(R.styleable.ItemText_itemTextShowArrow, true)) {
                mArrowIcon.setVisibility(View.GONE);
                // With the arrow gone, the subtitle is re-anchored to the parent's right edge,
                // centered vertically and to the right of the title block, with a right margin so
                // it takes the arrow's slot.
                LayoutParams paramsSet = new LayoutParams(LayoutParams.WRAP_CONTENT ,
                        LayoutParams.WRAP_CONTENT);
                paramsSet.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                paramsSet.addRule(RelativeLayout.CENTER_VERTICAL);
                paramsSet.addRule(RelativeLayout.RIGHT_OF, R.id.item_text_title_summary_layout);
                paramsSet.rightMargin = (int)getResources().getDimension(R.dimen.
                        item_check_icon_left_margin);
                mSubTitle.setLayoutParams(paramsSet);
            }

            // When the row is not clickable, only the title and subtitle are disabled; the row
            // itself keeps its enabled state.
            if (!a.getBoolean(R.styleable.ItemText_itemTextClickable, true)) {
                mTitle.setClickable(false);
                mTitle.setEnabled(false);
                mSubTitle.setClickable(false);
                mSubTitle.setEnabled(false);
            }

            switch (a.getInt(R.styleable.ItemText_itemTextGravity, SINGLE_POSITION)) {
                case TOP_POSITION:
                    setBackgroundResource(R.drawable.selector_item_check_bg_top);
                    break;
                case MIDDLE_POSITION:
                    setBackgroundResource(R.drawable.selector_item_check_bg_middle);
                    break;
                case BOTTOM_POSITION:
                    setBackgroundResource(R.drawable.selector_item_check_bg_bottom);
                    break;
                default:
                    setBackgroundResource(R.drawable.selector_item_check_bg_single);
                    break;
            }
            a.recycle();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (mPressed != pressed) {
            mPressed = pressed;
            refreshState();
        }
    }

    /**
     * Copies the current drawable state (pressed, enabled and so on) into the hand-drawn drawables
     * and asks them to redraw.
     */
    private void refreshState() {
        if (null != mIconDrawable) {
            mIconDrawable.setState(getDrawableState());
            mIconDrawable.invalidateSelf();
        }
        if (null != mArrowDrawable) {
            mArrowDrawable.setState(getDrawableState());
            mArrowDrawable.invalidateSelf();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon is drawn at the icon margin from the left and centered vertically, e.g. a
        // 144px-high row with a 48px icon gives an offset of (144 - 48) / 2 = 48px.
        Drawable s = mIconDrawable;
        if (s != null) {
            int saveCount = canvas.save();
            if (null != mIconDrawable) {
                int left = getResources().getDimensionPixelOffset(R.dimen.item_check_icon_left_margin);
                int vOffset = (getHeight() - mIconDrawable.getIntrinsicHeight()) / 2;
                canvas.translate(left, vOffset);
                mIconDrawable.draw(canvas);
            }
            canvas.restoreToCount(saveCount);
        }
        // The badge sits just left of the arrow: with width 1080, margin 24, arrow 30 and badge
        // 20, left = 1080 - 24 - 30 - 20 = 1006. mShowBadge can only become true after
        // setBadgeVisibility has loaded the bitmap, so a bitmap is always present here.
        if (mShowBadge) {
            int saveCount = canvas.save();
            int margin = getResources().getDimensionPixelOffset(R.dimen.item_text_right_arrow_margin);
            int left = getWidth() - margin - mArrowIcon.getWidth() - mBadgeBitmap.getWidth();
            int vOffet = (getHeight() - mBadgeBitmap.getHeight()) / 2;
            canvas.drawBitmap(mBadgeBitmap, left, vOffet, new Paint(-1));
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Replaces the icon and recomputes the title block's left margin with the same formula as the
     * constructor; invalidate makes onDraw paint the new icon.
     */
    public void setIconResource(int resID) {
        mIconDrawable = getResources().getDrawable(resID);
        if (mIconDrawable != null) {
            mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(), mIconDrawable.getIntrinsicHeight());
            int titleSummaryStartMargin = mIconDrawable.getIntrinsicWidth();
            int itemIconStartMargin = getResources().getDimensionPixelOffset(R.dimen.item_check_icon_left_margin);
            int itemIconEndMargin = getResources().getDimensionPixelOffset(R.dimen.item_check_icon_left_margin);
            LayoutParams params = (LayoutParams) mTitleSummaryLayout.getLayoutParams();
            params.leftMargin = titleSummaryStartMargin + itemIconStartMargin + itemIconEndMargin;
            mTitleSummaryLayout.setLayoutParams(params);
        }
        invalidate();
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public void setTitle(String s) {
        mTitle.setText(s);
    }

    public void setTitle(int resID) {
        mTitle.setText(resID);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public TextView getSubTitleView() {
        return mSubTitle;
    }

    public TextView getSummaryView() {
        return mSummary;
    }

    public CharSequence getSubTitle() {
        return mSubTitle.getText();
    }

    /**
     * Any call, even with empty text, makes the subtitle visible.
     */
    public void setSubTitle(CharSequence s) {
        mSubTitle.setVisibility(View.VISIBLE);
        mSubTitle.setText(s);
    }

    public void setSubTitle(int resID) {
        setSubTitle(getResources().getString(resID));
    }

    public CharSequence getSummary() {
        return mSummary.getText();
    }

    /**
     * Non-empty text shows the summary and zeroes the title block's right margin; null or empty
     * text hides it. The margin is not restored when the summary is later cleared.
     */
    public void setSummary(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            mSummary.setVisibility(View.VISIBLE);
            LayoutParams params = (LayoutParams) mTitleSummaryLayout.getLayoutParams();
            params.rightMargin = 0;
            mTitleSummaryLayout.setLayoutParams(params);
        } else {
            mSummary.setVisibility(View.GONE);
        }
        mSummary.setText(s);
    }

    public void setArrowVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the arrow keeps its space and the subtitle and badge
        // positions that depend on it do not shift.
        mArrowIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setItemEnable(boolean enabled) {
        setEnabled(enabled);
    }

    public void setBadgeVisibility(boolean isShow) {
         // The resource must be a bitmap drawable for this cast to succeed.
         if (null == mBadgeBitmap) {
            mBadgeBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.badge_bg)).getBitmap();
        }
        mShowBadge = isShow;
        invalidate();
    }
}
