// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout is not served by Maven Central): pull down to refresh, pull up to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean overScrollDrag;
    private RefreshState state = RefreshState.None;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the load-more listener. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Finishes a load-more. */
    public void finishLoadMore() {
        // Only the state returns to None, at once and with nothing to animate, and nothing is
        // returned, whereas SmartRefreshLayout closes its footer or header with an animation and
        // returns the layout.
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
    }

    /** Finishes a refresh. */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
    }

    /** Enables or disables load-more; disabling it ends a load-more that runs. */
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled) {
            finishLoadMore();
        }
    }

    /** Lets the content be dragged past its edges even where no refresh or load-more is enabled. */
    public void setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
    }

    /** Enables or disables refresh. */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int n = 0; n < getChildCount(); n++) {
            // Every child fills the whole padded area, unlike SmartRefreshLayout, which places a
            // header above the content and a footer below it.
            getChildAt(n).layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (content == null || state != RefreshState.None) {
            return false;
        }
        if (dy > 0) {
            return (enableRefresh || overScrollDrag) && !content.canScrollVertically(-1);
        }
        return (enableLoadMore || overScrollDrag) && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return content != null && state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(canPull(dy) ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content.getTranslationY();
                // The content springs back to its edge even when a refresh or load-more starts,
                // unlike SmartRefreshLayout, which keeps its header or footer in view until that
                // refresh or load-more is finished.
                content.animate().translationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || state != RefreshState.None) {
                    return true;
                }
                if (offset >= triggerDistance && enableRefresh && refreshListener != null) {
                    state = RefreshState.Refreshing;
                    refreshListener.onRefresh(this);
                } else if (offset <= -triggerDistance && enableLoadMore && loadMoreListener != null) {
                    state = RefreshState.Loading;
                    loadMoreListener.onLoadMore(this);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
