/*
 * Inflates a fixed layout into this vertical LinearLayout and sets up its image, primary hint,
 * secondary hint and action button once, from XML attributes. The blankStyle attribute chooses the
 * mode: 0 keeps the image at its layout size, while 1 and 2 make it square at a smaller dimension,
 * and 2 also shows the action button. The getters hand the same child views to callers for later
 * changes in code.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartisanBlankView extends LinearLayout {

    /**
     * Values of blankStyle; any other value, such as 3, changes no sizes and shows no button, but
     * still takes the blank_icon_small default because it is not NORMAL.
     */
    private static final int NORMAL = 0;
    private static final int SMALL = 1;
    private static final int WITH_ACTION = 2;
    private ImageView mImageView;
    private TextView mPrimaryHintView;
    private TextView mSecondaryHintView;
    private TextView mActionButton;


    public SmartisanBlankView(Context context) {
        this(context, null);
    }

    public SmartisanBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartisanBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the newly added children.
        View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.blank_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        mImageView = (ImageView) inflateView.findViewById(R.id.empty_image);
        mPrimaryHintView = (TextView) inflateView.findViewById(R.id.empty_primary_hint);
        mSecondaryHintView = (TextView) inflateView.findViewById(R.id.empty_secondary_hint);
        mActionButton = (TextView) inflateView.findViewById(R.id.empty_action_btn);
        // Recycled in the finally block, so it is released even if a lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartisanBlankView);
        try {
            String primaryHint = typedArray.getString(R.styleable.SmartisanBlankView_primaryHint);
            // A missing or empty hint leaves whatever text the layout already gives the view.
            if (!TextUtils.isEmpty(primaryHint)) {
                mPrimaryHintView.setText(primaryHint);
            }
            String secondaryHint = typedArray.getString(R.styleable.SmartisanBlankView_secondaryHint);
            if (!TextUtils.isEmpty(secondaryHint)) {
                mSecondaryHintView.setText(secondaryHint);
            }
            int style = typedArray.getInt(R.styleable.SmartisanBlankView_blankStyle, NORMAL);

            // Width and height get the same dimension, so in modes 1 and 2 the image becomes a
            // square of small_blank_image_size pixels.
            if (style == SMALL || style == WITH_ACTION) {
                LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.small_blank_image_size);
                layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.small_blank_image_size);

                mImageView.setLayoutParams(layoutParams);
            }

            // The emptyDrawable attribute overrides this default: style 0 falls back to
            // blank_icon_large, and style 1 or 2 falls back to blank_icon_small.
            int defaultResource = (style == NORMAL) ? R.drawable.blank_icon_large : R.drawable.blank_icon_small;
            int emptyDrawable = typedArray.getResourceId(R.styleable.SmartisanBlankView_emptyDrawable, defaultResource);
            if (emptyDrawable >= 0) {
                mImageView.setImageResource(emptyDrawable);
            }

            // One vertical margin is applied as a bottom margin, to the action button in mode 2
            // and to the secondary hint otherwise.
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.blank_view_vertical_margin);
            if (style == WITH_ACTION) {
                mActionButton.setVisibility(VISIBLE);
                LayoutParams buttonLayoutParams = (LayoutParams) mActionButton.getLayoutParams();
                buttonLayoutParams.bottomMargin = margin;
                mActionButton.setLayoutParams(buttonLayoutParams);
                // -1 marks a missing attribute, so the button keeps its background from the
                // layout.
                int buttonBackground = typedArray.getResourceId(R.styleable.SmartisanBlankView_emptyActionBackground, -1);
                if (buttonBackground >= 0) {
                    mActionButton.setBackgroundResource(buttonBackground);
                }
            } else {
                //secondaryHintView setMarginBottom
                LayoutParams buttonLayoutParams = (LayoutParams) mSecondaryHintView.getLayoutParams();
                buttonLayoutParams.bottomMargin = margin;
                mSecondaryHintView.setLayoutParams(buttonLayoutParams);
            }

        } finally {
            typedArray.recycle();
        }


    }


    /**
     * Getters return the views the constructor configured, so callers can change text or images
     * after construction.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getPrimaryHintView() {
        return mPrimaryHintView;
    }

    public TextView getSecondaryHintView() {
        return mSecondaryHintView;
    }

    public TextView getActionButton() {
        return mActionButton;
    }
}
