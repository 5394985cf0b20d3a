/*
 * A FrameLayout that adds two full-width strips, a shadow and a divider, at its bottom edge for a
 * title bar or at its top edge when bottom_type is set. Each strip is shifted outward by its own
 * height, so it draws just outside the layout's bounds. On attach, the layout turns off child
 * clipping in its direct parent so the overhang stays visible. The shadow drawable can be swapped
 * or hidden later; the divider is fixed.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import app.view.ViewUtils;

public class ShadowFrameLayout extends FrameLayout {

    public static final int titleBarShadowRes = DrawableIds.title_bar_shadow;
    public static final int bottomBarShadowRes = DrawableIds.bottom_bar_shadow;

    /**
     * From the bottom_type attribute; it chooses the anchoring edge, the shift direction, the
     * shadow height and the default shadow drawable.
     */
    private boolean bottomType;
    private int titleBarShadowHeight, bottomBarShadowHeight, dividerHeight;
    private int shadowBackgroundRes = titleBarShadowRes;
    private Context context;
    private View shadowView;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        titleBarShadowHeight = getResources().getDimensionPixelOffset(WidgetDimens.title_bar_shadow_height);
        bottomBarShadowHeight = getResources().getDimensionPixelOffset(WidgetDimens.bottom_bar_shadow_height);
        dividerHeight = getResources().getDimensionPixelOffset(WidgetDimens.bar_divider_height);
        TypedArray a = this.context.obtainStyledAttributes(attrs, WidgetStyleables.ShadowFrameLayout, defStyleAttr, 0);
        bottomType = a.getBoolean(WidgetStyleables.ShadowFrameLayout_bottom_type, false);
        // Must be set before addShadowViews, because createShadowView reads it.
        shadowBackgroundRes = bottomType ? bottomBarShadowRes : titleBarShadowRes;
        ViewUtils.setElevationCompat(this, 0.1f);
        // The strips are added in the constructor, so they come before any children inflated from
        // XML in child order.
        addShadowViews();
        a.recycle();
    }

    /**
     * Only the shadow view is kept in a field; the divider cannot be reached later except by its
     * id.
     */
    private void addShadowViews() {
        shadowView = createShadowView();
        addView(shadowView, createShadowParams(true));
        View divider = createDividerView();
        addView(divider, createShadowParams(false));
    }

    private void updateShadowBackground() {
        if (shadowView == null) {
            return;
        }
        shadowView.setBackgroundResource(shadowBackgroundRes);
    }

    /**
     * Shifted by its own height, so with BOTTOM gravity and +dividerHeight it lies just below the
     * bottom edge, and with TOP gravity and -dividerHeight just above the top edge.
     */
    private View createDividerView() {
        View divider = new View(context);
        divider.setBackgroundResource(DrawableIds.divider_bg);
        divider.setId(WidgetIds.shadow_divider);
        divider.setTranslationY(bottomType ? -dividerHeight : dividerHeight);
        return divider;
    }

    private View createShadowView() {
        View shadowView = new View(context);
        shadowView.setBackgroundResource(shadowBackgroundRes);
        // Title bars anchor at the bottom and move down by the shadow height; bottom bars anchor
        // at the top and move up, placing the strip just outside the edge.
        shadowView.setTranslationY(bottomType ? -bottomBarShadowHeight : titleBarShadowHeight);
        return shadowView;
    }

    /**
     * Full width; the height is the shadow height for the shadow strip or dividerHeight for the
     * divider. Gravity is the edge the strips hang from.
     */
    private LayoutParams createShadowParams(boolean isShadow) {
        int height = dividerHeight;
        if (isShadow) {
            height = bottomType ? bottomBarShadowHeight : titleBarShadowHeight;
        }
        LayoutParams shadowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        shadowParams.gravity = bottomType ? Gravity.TOP : Gravity.BOTTOM;
        return shadowParams;
    }

    @Override
    protected void onAttachedToWindow() {
        // Both strips lie outside this layout's bounds, so the parent must not clip them; only the
        // direct parent is changed.
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).setClipChildren(false);
    }

    /**
     * Takes effect right away, since the shadow view already exists once construction is done.
     */
    public void setShadowBackgroundRes(int resId) {
        shadowBackgroundRes = resId;
        updateShadowBackground();
    }

    public void setShadowVisible(boolean visible) {
        if (shadowView == null) {
            return;
        }
        // GONE hides only the shadow strip; the divider stays shown.
        shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
