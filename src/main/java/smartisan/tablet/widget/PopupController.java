package smartisan.tablet.widget;

import android.content.Context;
import android.widget.PopupWindow;

import smartisan.widget.WidgetDimens;

/**
 * Holds popup settings and dismisses the wrapped PopupWindow.
 */
public abstract class PopupController {

    /** The window width. */
    private int windowWidth;
    /** The show arrow. */
    private boolean showArrow;
    private PopupWindow popupWindow;
    /** The max vertical margin. */
    private int maxVerticalMargin;
    /** The vertical margin. */
    private int verticalMargin;
    protected Context context;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupShowListener onShowListener;

    /**
     * Dismiss.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // The content is detached after dismissing. The dismiss listener fires only when a
            // window exists.
            popupWindow.setContentView(null);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener(PopupShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * Sets the show arrow.
     *
     * @param showArrow the new show arrow
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Sets the vertical margin.
     *
     * @param verticalMargin the new vertical margin
     */
    public void setVerticalMargin(int verticalMargin) {
        // Clamped to the range 0..maxVerticalMargin. With a max of 40: -5 becomes 0, 60 becomes
        // 40, 20 stays 20.
        if (verticalMargin < 0) {
            this.verticalMargin = 0;
        } else if (verticalMargin > maxVerticalMargin) {
            this.verticalMargin = maxVerticalMargin;
        } else {
            this.verticalMargin = verticalMargin;
        }
    }

    /**
     * Sets the window width.
     *
     * @param windowWidth the new window width
     */
    public void setWindowWidth(int windowWidth) {

        // Zero or negative selects the dimension resource, which requires context to be set.
        if (windowWidth > 0) {
            this.windowWidth = windowWidth;
        } else {
            this.windowWidth = (this.context.getResources()
                    .getDimensionPixelSize(WidgetDimens.revone_global_popupwindow_width));
        }
    }
}
