/*
 * Builds a settings-style row from an inflated layout holding a title, a summary, a left icon and
 * a check mark image, styled from XML attributes. The constructor reads the title, its size and a
 * position value that picks one of four background selectors, so grouped rows can draw as top,
 * middle, bottom or standalone pieces. The checked state lives only in the check image's
 * visibility, which setChecked writes and isChecked reads. Once setIcon has stored a drawable,
 * each layout pass shifts the text block right by the icon width plus a margin.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemCheck extends LinearLayout {

    /**
     * Position codes are matched against the itemCheckGravity attribute value. A missing
     * attribute, or any value other than 0, 1 or 2, gets the single-row background.
     */
    private static final int BOTTOM_POSITION = 2;
    private static final int MIDDLE_POSITION = 1;
    private static final int SINGLE_POSITION = 3;
    private static final int TOP_POSITION = 0;
    private Drawable mIconDrawable;
    private ImageView mIcon;
    private ImageView mCheckImage;
    private View mTextLayout;
    private TextView mSummary;
    private TextView mTitle;

    public ItemCheck(Context context) {
        this(context, null);
    }

    public ItemCheck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCheck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View root = LayoutInflater.from(context).inflate(R.layout.item_check_layout,this, true);
        mTextLayout = findViewById(R.id.item_check_text_layout);
        mTitle = (TextView) root.findViewById(R.id.item_check_title);
        mSummary = (TextView) root.findViewById(R.id.item_check_summary);
        mCheckImage = (ImageView) root.findViewById(R.id.item_check_icon);
        mIcon = (ImageView) root.findViewById(R.id.item_check_left_icon);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemCheck,defStyle, 0);
        if (ta != null) {
            // The -1 default marks an absent attribute, so the layout's own text size is kept
            // unless a positive pixel size is given.
            int titlesize = ta.getDimensionPixelSize(R.styleable.ItemCheck_itemCheckTitleSize,
                    -1);
            if (titlesize > 0) {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlesize);
            }
            mTitle.setText(ta.getText(R.styleable.ItemCheck_itemCheckTitle));
            // With no attribute this yields SINGLE_POSITION; a value of 1, for example, selects
            // the middle background.
            int gravity = ta.getInt(R.styleable.ItemCheck_itemCheckGravity, SINGLE_POSITION);
            switch (gravity) {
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
            ta.recycle();
        }
    }

    /**
     * Translation only moves where the text is drawn and leaves measured bounds alone, so it is
     * reapplied after every normal layout pass. For example, a 48 px wide icon and a 16 px margin
     * shift the text 64 px right.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mIconDrawable != null) {
            int paddingLeft = mIconDrawable.getIntrinsicWidth();
            int iconMarginLeft = getResources().getDimensionPixelOffset(
                    R.dimen.item_check_icon_left_margin);
            mTextLayout.setTranslationX((float) ((paddingLeft + iconMarginLeft)));
        }
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon.setImageResource(icon);
        // The cached drawable is what turns on the text offset in onLayout; until an icon is set,
        // the text stays where the layout puts it.
        mIconDrawable = mIcon.getDrawable();
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getSummaryView() {
        return mSummary;
    }

    public void setSummary(CharSequence summary) {
        mSummary.setText(summary);
        int i;
        TextView textView = mSummary;
        // A null or empty summary is hidden with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(summary)) {
            i = GONE;
        } else {
            i = VISIBLE;
        }
        textView.setVisibility(i);
    }

    public void setChecked(boolean checked) {
        int i;
        ImageView imageView = mCheckImage;
        if (checked) {
            i = VISIBLE;
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space reserved, so the row does
            // not reflow when toggled.
            i = INVISIBLE;
        }
        imageView.setVisibility(i);
    }

    public boolean isChecked() {
        // Only VISIBLE counts as checked, so a check image that is hidden any other way reads as
        // unchecked.
        return mCheckImage.getVisibility() == VISIBLE;
    }

    public void setCheckedIconLight(boolean lightColor) {
        if (lightColor) {
            mCheckImage.setImageResource(R.drawable.selector_item_check_icon_light);
        } else {
            mCheckImage.setImageResource(R.drawable.selector_item_check_icon);
        }
    }
}
