package com.draberen.bbs.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.draberen.bbs.R;

/**
 * Tracks what covers the bottom of the screen: 0 nothing, 1 soft keyboard, 2 emoji panel. It
 * reports changes through ComposeBottomViewListener.
 */
public class ComposeBottomView extends RelativeLayout {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_KEYBOARD = 1;
    public static final int STATE_EXTENSION = 2;
    /**
     * How long the emoji panel takes to slide in or out, in ms.
     */
    public static final long EXTENSION_ANIMATION_DURATION = 150L;
    private Rect visibleFrame;
    private ComposeBottomViewListener listener;
    private int state;

    private View extensionView; // 表情键盘的容器,无法通过观察rootView的visible frame来判断状态，所以得通过判断这个容器是否可见
    int navigationBarHeight = 0;

    /**
     * getIdentifier returns 0 when the dimen is missing, and getDimensionPixelSize then throws.
     * The catch turns that into a height of 0.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");
        int result = 0;
        try {
            result = resources.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {

        }
        return result;
    }

    /**
     * Repeated values are dropped. The listener runs before state is updated, so getState() inside
     * the callback still returns the old value.
     */
    private void setState(int newState) {
        int oldState = state;
        if (oldState == newState) {
            return;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
        state = newState;
    }

    public int getState() {
        return state;
    }

    public ComposeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        visibleFrame = new Rect();
        ViewConfiguration config = ViewConfiguration.get(context);
        // With a permanent menu key the height stays 0 and nothing is subtracted below.
        if (!config.hasPermanentMenuKey()) {
            navigationBarHeight = getNavigationBarHeight(context);
        }
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate()是系统回调的第一个方法，说明这个时候刚走完inflate的操作（把普通的XML转换为View树），里面所有的View都已经创建
        super.onFinishInflate();
        extensionView = findViewById(R.id.extention_emoji);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        int bottomViewState;
        // 当软键盘显示的时候，rootView的bottom位置会与可见frame的bottom不一样，即软键盘的高度
        // 说明输入法显示
        if (getRootView().getBottom() - visibleFrame.bottom
                - navigationBarHeight > 0) {
            bottomViewState = STATE_KEYBOARD;
        } else {
            // 尝试获取表情键盘的容器
            if (extensionView == null) {
                // Retried in case the lookup after inflate found nothing. If it is still null, the
                // state falls to STATE_HIDDEN.
                extensionView = findViewById(R.id.extention_emoji);
            }
            // INVISIBLE counts as shown here. Only GONE means the panel is hidden.
            boolean extentionVisible = extensionView != null
                    && extensionView.getVisibility() != View.GONE;
            bottomViewState = extentionVisible ? STATE_EXTENSION
                    : STATE_HIDDEN;
        }
        setState(bottomViewState);
    }

    public void setComposeBottomViewListener(ComposeBottomViewListener listener) {
        this.listener = listener;
    }

    /**
     * This view sends only onStateChanged; the other two are for hosts that drive the panel
     * themselves.
     */
    public interface ComposeBottomViewListener {
        public void onStateChanged(int newState);

        public void onRequestExtension();

        public void onKeyboardHeightChanged(int height);
    }

    /**
     * A state change with the state it leaves.
     */
    public interface ComposeStateListener {
        void onStateChanged(int oldState, int newState);
    }
}
