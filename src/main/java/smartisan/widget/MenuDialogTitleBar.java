/*
 * Builds a title bar for menu dialogs by inflating a fixed layout into a vertical LinearLayout,
 * then exposing its title text and its left and right icon buttons through getters and setters.
 * The constructor wires click listeners and accessibility delegates that each receive this bar,
 * and attaches an optional shadow view. Each icon setter changes the image, reapplies a content
 * description and refreshes the scale touch feedback. On attach, the parent stops clipping its
 * children and, by default, accessibility focus moves to the title.
 */
package smartisan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.view.ContentDescriptionHelper;
import app.view.ViewUtils;

public class MenuDialogTitleBar extends LinearLayout {
    /**
     * Icon resources picked by useCancelIcon and useCompleteIcon; the boolean passed to those
     * methods decides which side receives the icon.
     */
    private static final int cancelIconRes = R.drawable.standard_icon_cancel_selector;
    private static final int completeIconRes = R.drawable.standard_icon_complete_selector;
    /**
     * Package-visible and set only by setOnLeftButtonClickListener; the image views' own click
     * listeners are separate objects created in the constructor.
     */
    OnClickListener leftButtonClickListener;
    /**
     * Set to true in the constructor and read once per attach in onAttachedToWindow, so
     * setAccessibilityFocusOnAttach(false) must be called before attaching to take effect.
     */
    private boolean accessibilityFocusOnAttach;
    ImageView leftImageView;
    private ViewGroup titleBarContainer;
    TextView titleView;
    /**
     * Title size in sp, derived once at construction from the inflated title's pixel size so that
     * setTitle can reapply it.
     */
    private float titleTextSize;
    ImageView rightImageView;
    private View shadowView;
    OnClickListener rightButtonClickListener;

    public MenuDialogTitleBar(Context context) {
        this(context, null);
    }

    public MenuDialogTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Deprecated
    public void setBottomDividerVisible(boolean visible) {

    }

    @Deprecated
    public int getTopShadowHeight() {
        return 0;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Reports this widget's class name and the app's package to accessibility services.
        event.setClassName(MenuDialogTitleBar.class.getName());
        event.setPackageName(getContext().getPackageName());
        return false;
    }

    @Deprecated
    public TextView getLeftButton() {
        return new TextView(mContext);
    }

    public ImageView getLeftImageView() {
        return this.leftImageView;
    }

    @Deprecated
    public TextView getRightButton() {
        return new TextView(mContext);
    }

    public ImageView getRightImageView() {
        return this.rightImageView;
    }

    public ViewGroup getTitleBarContainer() {
        return this.titleBarContainer;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    @Deprecated
    public void setLeftButtonText(int resId) {
        setLeftButtonText(getResources().getString(resId));
    }

    @Deprecated
    public void setLeftButtonText(CharSequence leftText) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With clipping off on the parent, the parent's children, including this bar, can draw
        // outside their own bounds.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
        if (this.accessibilityFocusOnAttach) {
            // Move accessibility focus to the title
            this.titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void setLeftButtonVisibility(int visibility) {
        this.leftImageView.setVisibility(visibility);
    }

    public void setLeftImageViewRes(int res) {
        this.leftImageView.setImageResource(res);
        // The second argument is the negation of applyContentDescription's result for the same
        // resource.
        BarShadowUtils.setScaleTouchListener(this.leftImageView, !ContentDescriptionHelper.applyContentDescription(this.leftImageView, res));
    }

    public void setOnLeftButtonClickListener(OnClickListener l) {
        this.leftButtonClickListener = l;
    }

    public void setOnRightButtonClickListener(OnClickListener l) {
        this.rightButtonClickListener = l;
    }

    @Deprecated
    public void setRightButtonText(int resId) {
        setRightButtonText(getResources().getString(resId));
    }

    @Deprecated
    public void setRightButtonText(CharSequence rightText) {
    }

    public void setRightButtonVisibility(int visibility) {
        this.rightImageView.setVisibility(visibility);
    }

    public void setRightImageRes(int res) {
        this.rightImageView.setImageResource(res);
        BarShadowUtils.setScaleTouchListener(this.rightImageView, !ContentDescriptionHelper.applyContentDescription(this.rightImageView, res));
    }

    public void setShadowVisible(boolean visible) {
        if (this.shadowView != null) {
            // Does nothing when no shadow view was attached.
            this.shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        // Resets the size before each text change, so any size set on titleView elsewhere returns
        // to the inflated size; for example, 16sp becomes 48px again at scaledDensity 3.0.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.titleTextSize);
        this.titleView.setText(title);
    }

    public void setTitleBarBackgroundResource(int res) {
        this.titleBarContainer.setBackgroundResource(res);
    }

    public void setTitleSingleLine(boolean singleLine) {
        this.titleView.setSingleLine(singleLine);
    }

    /**
     * Passing true puts the cancel icon on the left button and false puts it on the right; the
     * other side keeps its current image.
     */
    public void useCancelIcon(boolean used) {
        setSideIcon(used, cancelIconRes);
    }

    public void useCompleteIcon(boolean used) {
        setSideIcon(used, completeIconRes);
    }

    public void setAccessibilityFocusOnAttach(boolean accessibilityFocusOnAttach) {
        this.accessibilityFocusOnAttach = accessibilityFocusOnAttach;
    }

    public MenuDialogTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.accessibilityFocusOnAttach = true;
        setOrientation(LinearLayout.VERTICAL);
        // Because attachToRoot is true, root is this bar itself, and the lookups below search the
        // inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.menu_dialog_title_bar, this, true);
        this.titleView = (TextView) root.findViewById(R.id.title);
        this.rightImageView = (ImageView) root.findViewById(R.id.btn_cancel_right);
        this.leftImageView = (ImageView) root.findViewById(R.id.btn_cancel_left);
        this.rightImageView.setOnClickListener(new MenuTitleBarFirstClickListener(this));
        this.leftImageView.setOnClickListener(new MenuTitleBarSecondClickListener(this));
        context.obtainStyledAttributes(attrs, R.styleable.MenuDialogTitleBar, defStyleAttr, 0).recycle();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // getTextSize returns pixels, and dividing by scaledDensity gives sp; for example, 48px at
        // scaledDensity 3.0 is 16sp.
        this.titleTextSize = this.titleView.getTextSize() / metrics.scaledDensity;
        this.titleView.setAccessibilityDelegate(new TitleBarTraversalBeforeDelegate(this));
        this.rightImageView.setAccessibilityDelegate(new TitleBarTraversalDelegate(this));
        this.titleBarContainer = (ViewGroup) findViewById(R.id.menu_dialog_title_bar_container);
        // attach can return null; in that case the container gets a divider background instead,
        // and setShadowVisible later does nothing.
        this.shadowView = BarShadowUtils.createShadowHelper(getContext()).attach(this.titleBarContainer);
        if (this.shadowView == null) {
            setTitleBarBackgroundResource(R.drawable.bottom_sheet_title_bar_divider_bg);
        }
        ViewUtils.setElevationCompat(this, 0.1f);
        // Both icons get scale touch feedback at construction, before any icon resource is set
        // through the setters.
        BarShadowUtils.setBarIconScaleTouchListener(leftImageView);
        BarShadowUtils.setBarIconScaleTouchListener(rightImageView);
    }

    /**
     * leftSide selects which button receives the icon; each setter also refreshes the content
     * description and the touch feedback.
     */
    private void setSideIcon(boolean leftSide, int iconRes) {
        if (leftSide) {
            setLeftImageViewRes(iconRes);
        } else {
            setRightImageRes(iconRes);
        }
    }
}
