/*
 * Adds and maintains a shadow ImageView as a sibling of a host view inside that view's parent. The
 * constructor reads the drawable and visibility from styled attributes, with subclass defaults,
 * and registers a one-shot global layout listener that does the first updateShadow once the view
 * is laid out. updateShadow inserts the shadow into a RelativeLayout or FrameLayout parent, below
 * the view or above it when getShadowOrientation returns 1. Later calls refresh its margins and
 * drawable, and hiding removes it. The setters re-run updateShadow only when a value actually
 * changes.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ShadowDelegate {

    /**
     * Null until the first visible update adds it to the parent, and set back to null when the
     * shadow is hidden.
     */
    private ImageView shadowView;

    /**
     * Kept in a field so the listener can unregister exactly this instance after its first call.
     */
    final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ShadowLayoutListener(this);

    private Context context;

    View view;

    private int shadowDrawable;

    private boolean shadowVisible;

    public ShadowDelegate(View view, AttributeSet attrs, int defStyle) {
        this.view = view;
        this.context = view.getContext();
        TypedArray a = this.context.obtainStyledAttributes(attrs, ShadowAttrs.SmartisanShadow, defStyle, 0);
        if (a != null) {
            this.shadowDrawable = a.getResourceId(ShadowAttrs.SmartisanShadow_shadowDrawable, this.getDefaultShadowRes());
            this.shadowVisible = a.getBoolean(ShadowAttrs.SmartisanShadow_shadowVisible, this.getDefaultShadowVisible());
            a.recycle();
        }
        // The first update waits for a layout pass because the shadow's position comes from the
        // view's and the parent's bounds.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    abstract boolean getDefaultShadowVisible();

    abstract int getDefaultShadowRes();

    /**
     * Any value other than 1 puts the shadow below the view; the default 2 does so.
     */
    protected int getShadowOrientation() {
        return 2;
    }

    final void updateShadow() {

            ViewParent parent = this.view.getParent();
            // Without a parent there is nowhere to place the shadow, so nothing changes.
            if (parent == null) {
                return;
            }

            ViewGroup vg;
            if (this.shadowVisible) {

                if (parent instanceof RelativeLayout) {
                    vg = (RelativeLayout)parent;
                    if (this.shadowView == null) {
                        this.shadowView = new ImageView(this.context);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // Orientation 1 places the shadow above the view, otherwise below it
                        if (this.getShadowOrientation() == 1) {
                            // With a positive id the shadow is anchored by a layout rule, which
                            // follows the view on relayout without any margins.
                            if (this.view.getId() > 0) {
                                lp.addRule(RelativeLayout.ABOVE, this.view.getId());
                            } else {
                                // Without an id the gap is measured from the parent's bottom:
                                // parent height 800 and view top 300 give a bottom margin of 500,
                                // so the shadow's bottom edge meets the view's top.
                                lp.bottomMargin = vg.getHeight() - this.view.getTop();
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }
                        } else if (this.view.getId() > 0) {
                            lp.addRule(RelativeLayout.BELOW, this.view.getId());
                        } else {
                            // Top margin equals the view's current bottom, e.g. 120. It is
                            // recomputed when the shadow is next updated.
                            lp.topMargin = this.view.getBottom();
                        }

                        this.shadowView.setBackgroundResource(this.shadowDrawable);
                        vg.addView(this.shadowView, lp);
                    } else {
                        // An existing shadow keeps its layout rules. Margins without an id are
                        // recomputed from current bounds, and the drawable is refreshed.
                        if (this.view.getId() <= 0) {
                            this.updateShadowMargins(vg);
                        }
                        this.shadowView.setBackgroundResource(this.shadowDrawable);
                    }
                } else {
                    if (!(parent instanceof FrameLayout)) {
                        // Only a visible shadow reaches this check; other parent types have no way
                        // to position it, so this unchecked exception is thrown.
                        throw new ShadowDelegate.ShadowParentException("parent must be RelativeLayout or FrameLayout if you want to show shadow");
                    }

                    vg = (FrameLayout) parent;
                    if (this.shadowView == null) {
                        this.shadowView = new ImageView(this.context);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        if (this.getShadowOrientation() == 1) {
                            lp.bottomMargin = vg.getHeight() - this.view.getTop();
                            lp.gravity = Gravity.BOTTOM;
                        } else {
                            lp.topMargin = this.view.getBottom();
                        }

                        this.shadowView.setBackgroundResource(this.shadowDrawable);
                        vg.addView(this.shadowView, lp);
                    } else {
                        // FrameLayout shadows have no layout rules, so their margins are
                        // recomputed on every update.
                        this.updateShadowMargins(vg);
                        this.shadowView.setBackgroundResource(this.shadowDrawable);
                    }
                }

            } else {

                // Hiding removes the shadow and drops the reference, so showing it again creates a
                // new view with new layout params.
                vg = (ViewGroup)parent;
                if (this.shadowView != null) {
                    vg.removeView(this.shadowView);
                }

                this.shadowView = null;

        }
    }

    private void updateShadowMargins(ViewGroup vg) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.shadowView.getLayoutParams();
        // Only one margin is nonzero. With orientation 1 the bottom margin is the parent height
        // minus the view top. Otherwise the top margin is the view bottom, so a view bottom of 120
        // gives top 120 and bottom 0.
        int top = this.getShadowOrientation() == 1 ? 0 : this.view.getBottom();
        int bottom = this.getShadowOrientation() == 1 ? vg.getHeight() - this.view.getTop() : 0;
        // Layout params are reapplied only when a margin changed, which avoids an extra layout
        // request.
        if (lp.topMargin != top || lp.bottomMargin != bottom) {
            lp.topMargin = top;
            lp.bottomMargin = bottom;
            this.shadowView.setLayoutParams(lp);
        }
    }

    public ImageView getShadowView() {
        return this.shadowView;
    }

    /**
     * While the shadow is hidden, the new id is only stored and takes effect when the shadow is
     * next shown.
     */
    public void setShadowDrawable(int resId) {
        if (resId != this.shadowDrawable) {
            this.shadowDrawable = resId;
            if (this.shadowVisible) {
                this.updateShadow();
            }
        }
    }

    /**
     * Changing visibility adds or removes the shadow at once, provided the view has a parent.
     */
    public void setShadowVisible(boolean visible) {
        if (this.shadowVisible != visible) {
            this.shadowVisible = visible;
            this.updateShadow();
        }
    }

    /**
     * Hook that the layout listener calls after the first shadow update; it is empty by default.
     */
    protected void onShadowUpdated() {
    }

    public static class ShadowParentException extends RuntimeException {
        public ShadowParentException(String detailMessage) {
            super(detailMessage);
        }
    }
}
