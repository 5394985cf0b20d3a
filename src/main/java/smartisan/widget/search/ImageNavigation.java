/*
 * Builds a three-part navigation bar from one inflated layout: a left icon, a middle area and a
 * right icon. Every constructor passes through to the three-argument one, which looks up the child
 * views once. All later setters and getters act on those cached references. The middle area starts
 * out as the title view, and setView can swap it for any view or layout resource, which is then
 * hosted inside the middle container.
 */
package smartisan.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smartisan.widget.LayoutRes2;
import smartisan.widget.WidgetIds;

public class ImageNavigation extends RelativeLayout {
    private Context context;
    private ImageView leftImageView;
    private View midView;
    private ViewGroup midContainer;
    private ImageView rightImageView;
    private TextView titleView;

    public ImageNavigation(Context context) {
        this(context, null);
    }

    public ImageNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initViews runs, because the inflater there needs it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the layout's children become children of this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(this.context).inflate(LayoutRes2.image_navigation_layout, this, true);
        this.midContainer = findViewById(WidgetIds.mid_container);
        this.leftImageView = findViewById(WidgetIds.left_iv);
        this.rightImageView = findViewById(WidgetIds.right_iv);
        this.titleView = findViewById(WidgetIds.title);
        // Until setView is called, getMidView returns the title view.
        this.midView = this.titleView;
    }

    public ImageView getLeftImageView() {
        return this.leftImageView;
    }

    public View getMidView() {
        return this.midView;
    }

    public ImageView getRightImageView() {
        return this.rightImageView;
    }

    public void setLeftImageViewClickLisener(OnClickListener onClickListener) {
        this.leftImageView.setOnClickListener(onClickListener);
    }

    public void setLeftImageViewRes(int resId) {
        this.leftImageView.setImageResource(resId);
    }

    /**
     * The state goes straight to View.setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setLeftImageViewVisible(int state) {
        this.leftImageView.setVisibility(state);
    }

    public void setRightImageViewClickLisener(OnClickListener onClickListener) {
        this.rightImageView.setOnClickListener(onClickListener);
    }

    public void setRightImageViewDrawable(Drawable drawable) {
        this.rightImageView.setImageDrawable(drawable);
    }

    public void setRightImageViewRes(int resId) {
        this.rightImageView.setImageResource(resId);
    }

    public void setRightImageViewVisible(int state) {
        this.rightImageView.setVisibility(state);
    }

    public void setTitleText(String titleText) {
        // Skips setText when the shown text already matches, which avoids a redundant update. A
        // null title always goes through, since equals cannot be called on it.
        if (titleText == null || !titleText.equals(this.titleView.getText().toString())) {
            this.titleView.setText(titleText);
        }
    }

    public void setView(int resId) {
        // Passing this as the parent lets the resource's layout params resolve. Setting
        // attachToRoot to false keeps the view out of this layout, and the overload below places
        // it in the middle container instead.
        this.midView = LayoutInflater.from(this.context).inflate(resId, this, false);
        setView(this.midView);
    }

    public void setView(View v) {
        this.midView = v;
        // Clearing first keeps at most one view in the middle container, so repeated calls replace
        // the view rather than stack them.
        this.midContainer.removeAllViews();
        this.midContainer.addView(v);
    }
}
