/*
 * Adds a shadow strip and a divider strip to a bar container and keeps them stretched across it,
 * and also offers touch scaling and padding animation helpers for bar views. A caller gets a
 * BarShadowLayoutListener from createShadowHelper, sets the bar position with setPosition, then
 * calls attach. Attach builds both strips, sized and offset for that position, adds them to the
 * container and registers the listener for layout changes. On each later layout the listener
 * widens both strips to the container's measured width. For a bottom bar in a RelativeLayout, it
 * also moves them to the container's bottom edge.
 */
package smartisan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.view.ViewUtils;

public class BarShadowUtils {

    /**
     * Owns the two strips it adds to one container. isTopBar and shadowRes are read while the
     * strips are built, so setPosition has to be called before attach.
     */
    public static class BarShadowLayoutListener implements View.OnLayoutChangeListener {
        private ViewGroup container;
        private View titleShadow;
        private View bottomShadow;
        private int titleShadowHeight;
        private int bottomShadowHeight;
        private int dividerHeight;
        private boolean isTopBar;
        private Context context;
        /**
         * -1 means not yet chosen. createShadow fills it in once from isTopBar, so a later
         * position change does not change the drawable.
         */
        private int shadowRes = -1;

        /**
         * Private, so instances come from createShadowHelper. Heights are read once, in pixels:
         * the offset lookups truncate, and the divider lookup rounds to at least one pixel for a
         * nonzero size.
         */
        private BarShadowLayoutListener(Context context) {
            this.context = context;
            titleShadowHeight = context.getResources().getDimensionPixelOffset(WidgetDimens.title_bar_shadow_height);
            bottomShadowHeight = context.getResources().getDimensionPixelOffset(WidgetDimens.bottom_bar_shadow_height);
            dividerHeight = context.getResources().getDimensionPixelSize(WidgetDimens.bar_divider_height);
        }

        /**
         * Returns the shadow strip, or null when nothing is added: below Lollipop, or when the
         * container is neither a FrameLayout nor a RelativeLayout. The container is stored in
         * every case, but the layout listener is registered only after the strips exist.
         */
        public View attach(final ViewGroup container) {
            this.container = container;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return null;
            }
            if (container instanceof FrameLayout) {
                addFrameShadows();
            } else if (container instanceof RelativeLayout) {
                addRelativeShadows();
            } else {
                return null;
            }
            container.addOnLayoutChangeListener(this);
            return titleShadow;
        }

        /**
         * Any flag other than 0 makes this a bottom bar. Without any call, the bar is also treated
         * as a bottom bar.
         */
        public BarShadowLayoutListener setPosition(int flags) {
            this.isTopBar = flags == 0;
            return this;
        }

        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The strips are translated outside the container, so clipping is turned off in the
            // parent and padding clipping in the container to keep them visible.
            ViewGroup parent = (ViewGroup) this.container.getParent();
            if (parent != null) {
                parent.setClipChildren(false);
            }
            // RelativeLayout strips are aligned to the parent top, so a bottom bar shifts them
            // down by the container's height. For example, with a 144 px container they start at y
            // 144, its bottom edge. This replaces the offset set in createShadow.
            if (this.container instanceof RelativeLayout && !this.isTopBar) {
                float y = (float) this.container.getMeasuredHeight();
                this.titleShadow.setTranslationY(y);
                this.bottomShadow.setTranslationY(y);
            }
            this.container.setClipToPadding(false);
            // Keeps each strip's own top and bottom but spans it from 0 to the container's
            // measured width.
            this.titleShadow.layout(0, this.titleShadow.getTop(), this.container.getMeasuredWidth(), this.titleShadow.getBottom());
            this.bottomShadow.layout(0, this.bottomShadow.getTop(), this.container.getMeasuredWidth(), this.bottomShadow.getBottom());
        }

        private void addFrameShadows() {
            this.titleShadow = createShadow();
            this.titleShadow.setLayoutParams(createFrameParams(true));
            this.container.addView(this.titleShadow);
            this.bottomShadow = createDivider();
            this.container.addView(this.bottomShadow, createFrameParams(false));
            ViewUtils.setElevationCompat(this.container, 0.1f);
        }

        private void addRelativeShadows() {
            this.titleShadow = createShadow();
            this.titleShadow.setLayoutParams(createRelativeParams(true));
            this.container.addView(this.titleShadow);
            this.bottomShadow = createDivider();
            this.container.addView(this.bottomShadow, createRelativeParams(false));
            ViewUtils.setElevationCompat(this.container, 0.1f);
        }

        /**
         * isShadow selects the shadow height, otherwise the divider height. A top bar uses
         * bottomShadowHeight with gravity TOP; a bottom bar uses titleShadowHeight with gravity
         * BOTTOM.
         */
        private FrameLayout.LayoutParams createFrameParams(boolean isShadow) {
            int height;
            int gravity;
            if (this.isTopBar) {
                height = isShadow ? this.bottomShadowHeight : this.dividerHeight;
                gravity = Gravity.TOP;
            } else {
                height = isShadow ? this.titleShadowHeight : this.dividerHeight;
                gravity = Gravity.BOTTOM;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.gravity = gravity;
            return layoutParams;
        }

        /**
         * Uses the same height choice as createFrameParams, but every strip is aligned to the
         * parent top whatever the position. onLayoutChange later moves bottom-bar strips down.
         */
        private RelativeLayout.LayoutParams createRelativeParams(boolean isShadow) {
            int height;
            if (this.isTopBar) {
                height = isShadow ? this.bottomShadowHeight : this.dividerHeight;
            } else {
                height = isShadow ? this.titleShadowHeight : this.dividerHeight;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            return layoutParams;
        }

        /**
         * Offsets the strip by its own height. A top bar's shadow moves up by bottomShadowHeight;
         * a bottom bar's moves down by titleShadowHeight, so a 12 px shadow sits just below a
         * FrameLayout's bottom edge.
         */
        private View createShadow() {
            View shadow = new View(this.context);
            if (this.shadowRes == -1) {
                this.shadowRes = this.isTopBar ? ShadowFrameLayout.bottomBarShadowRes : ShadowFrameLayout.titleBarShadowRes;
            }
            shadow.setBackgroundResource(this.shadowRes);
            shadow.setTranslationY(this.isTopBar ? (float) (-this.bottomShadowHeight) : (float) this.titleShadowHeight);
            return shadow;
        }

        /**
         * Offset by dividerHeight, up for a top bar and down otherwise. Tagged with the
         * shadow_divider id so it can be looked up.
         */
        private View createDivider() {
            View divider = new View(this.context);
            divider.setBackgroundResource(DrawableIds.divider_bg);
            divider.setTranslationY(this.isTopBar ? (float) (-this.dividerHeight) : (float) this.dividerHeight);
            divider.setId(WidgetIds.shadow_divider);
            return divider;
        }
    }

    public static BarShadowLayoutListener createShadowHelper(Context context) {
        return new BarShadowLayoutListener(context);
    }

    /**
     * Always makes the view clickable. With scaling off, the touch listener is cleared rather than
     * left in place.
     */
    public static void setScaleTouchListener(View view, boolean backgroundScaleEnabled) {
        view.setClickable(true);
        view.setOnTouchListener(backgroundScaleEnabled ? new ScaleTouchListener(): null);
    }

    public static void setBarIconScaleTouchListener(View view) {
        setScaleTouchListener(view, true);
    }

    /**
     * Animates from the current left padding to 0 when reversed, or otherwise to the extra space
     * dimension, over 200 ms with deceleration. Each frame goes to PaddingAnimatorListener. The
     * animator is already started when returned, so callers can cancel it or listen to it.
     */
    public static ValueAnimator animateBarPadding(View view, boolean reversed) {
        float padding = (float) view.getPaddingLeft();
        float toPadding = (float) (reversed ? 0 : view.getContext().getResources().getDimensionPixelOffset(WidgetDimens.bar_and_bottom_sheet_extra_space));
        ValueAnimator animator = ValueAnimator.ofFloat(padding, toPadding);
        animator.addUpdateListener(new PaddingAnimatorListener(view));
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        return animator;
    }
}
