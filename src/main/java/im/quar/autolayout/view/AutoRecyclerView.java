/*
 * A RecyclerView whose children's layout params carry auto-layout info read from XML attributes.
 * Before each measure pass the helper adjusts the children, and after it applies the aspect ratio.
 * generateLayoutParams chooses a params subclass that matches the current layout manager, so that
 * manager's own params type is kept. Each subclass parses its AutoLayoutInfo in the attribute
 * constructor; the other constructors leave it null.
 */
package im.quar.autolayout.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import im.quar.autolayout.AutoLayoutInfo;
import im.quar.autolayout.utils.AutoLayoutHelper;

public class AutoRecyclerView extends RecyclerView {

    /**
     * Bound to this view at field initialization, which runs before any constructor body.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoRecyclerView(Context context) {
        super(context);
    }

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor. Children are adjusted before super.onMeasure measures
        // them, and the aspect ratio is applied only afterwards.
        if (!isInEditMode()) mHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isInEditMode()) mHelper.applyAspectRatio();
    }

    // Picks the params type that matches the current layout manager.
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Grid is checked first. A null layout manager, such as one not set yet when children are
        // inflated, falls through to the plain LayoutParams.
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            return new GridLayoutParams(getContext(), attrs);
        else if (layoutManager instanceof StaggeredGridLayoutManager)
            return new StaggeredGridLayoutParams(getContext(), attrs);
        return new LayoutParams(getContext(), attrs);
    }


    public static class LayoutParams extends RecyclerView.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        /**
         * Set only by the AttributeSet constructor; params built from a size or copied from
         * another params object return null here.
         */
        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Runs after super(...) has read the standard layout attributes, so fillAttrs receives
            // an already populated params object.
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
            mAutoLayoutInfo.fillAttrs(this);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    /**
     * Same pattern as LayoutParams but extends the grid manager's params type; it also accepts a
     * RecyclerView.LayoutParams source.
     */
    public static class GridLayoutParams extends GridLayoutManager.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo mAutoLayoutInfo;

        public GridLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
            mAutoLayoutInfo.fillAttrs(this);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public GridLayoutParams(int width, int height) {
            super(width, height);
        }

        public GridLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public GridLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public GridLayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

    }

    /**
     * Staggered-grid counterpart with the same attribute parsing and copy constructors.
     */
    public static class StaggeredGridLayoutParams extends StaggeredGridLayoutManager.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo mAutoLayoutInfo;

        public StaggeredGridLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
            mAutoLayoutInfo.fillAttrs(this);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public StaggeredGridLayoutParams(int width, int height) {
            super(width, height);
        }

        public StaggeredGridLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public StaggeredGridLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public StaggeredGridLayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

    }

}
