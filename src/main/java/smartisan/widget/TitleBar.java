package smartisan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.view.ContentDescriptionHelper;

/**
 * Title bar: buttons added on the left and on the right, the centre text between them, and a
 * shadow under the bar.
 */
public class TitleBar extends RelativeLayout {
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final TextView centerTextView;
    private final View shadowView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(getResources().getDimensionPixelOffset(WidgetDimens.smartisan_title_bar_height));
        leftContainer = addContainer(RelativeLayout.ALIGN_PARENT_LEFT);
        rightContainer = addContainer(RelativeLayout.ALIGN_PARENT_RIGHT);
        centerTextView = new TextView(context);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setTextSize(18);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerTextView, lp);
        shadowView = BarShadowUtils.createShadowHelper(context).attach(this);
    }

    /**
     * The bar is one bar high where its parent leaves the height open (a wrap_content RelativeLayout
     * with centred text would take all the room), and its text keeps clear of the buttons on both
     * sides, so that it stays centred.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(Math.max(leftContainer.getMeasuredWidth(), rightContainer.getMeasuredWidth()), getMeasuredWidth() / 2);
        LayoutParams lp = (LayoutParams) centerTextView.getLayoutParams();
        if (lp.leftMargin != side) {
            lp.leftMargin = side;
            lp.rightMargin = side;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private LinearLayout addContainer(int alignRule) {
        LinearLayout container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(alignRule);
        addView(container, lp);
        return container;
    }

    private ImageView createImageView(int drawableRes) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(drawableRes);
        ContentDescriptionHelper.applyContentDescription(imageView, drawableRes);
        return imageView;
    }

    public ImageView addLeftImageView(int drawableRes) {
        ImageView imageView = createImageView(drawableRes);
        leftContainer.addView(imageView);
        return imageView;
    }

    public ImageView addRightImageView(int drawableRes) {
        ImageView imageView = createImageView(drawableRes);
        rightContainer.addView(imageView);
        return imageView;
    }

    /**
     * A background of 0 keeps the button's own background.
     */
    public SmartisanButton addRightTextButton(int backgroundRes, int textRes) {
        SmartisanButton button = new SmartisanButton(getContext());
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
        button.setText(textRes);
        rightContainer.addView(button);
        return button;
    }

    /**
     * The left views in the order they were added.
     */
    public View getLeftView(int index) {
        return leftContainer.getChildAt(index);
    }

    /**
     * Gives a bar button the pressed scaling of the bar icons.
     */
    public void setIconScaleTouch(View view) {
        BarShadowUtils.setBarIconScaleTouchListener(view);
    }

    public void setCenterText(int resId) {
        centerTextView.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        centerTextView.setText(text);
    }

    public void setCenterTextColor(int color) {
        centerTextView.setTextColor(color);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public void setShadowVisible(boolean visible) {
        if (shadowView != null) {
            shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
