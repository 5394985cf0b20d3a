/*
 * Forwards a click to the title bar's left button listener, and does nothing while that listener
 * is null.
 */
package smartisan.widget;

import android.view.View;

class MenuTitleBarSecondClickListener implements View.OnClickListener {
    final MenuDialogTitleBar titleBar;

    MenuTitleBarSecondClickListener(MenuDialogTitleBar menuDialogTitleBar) {
        this.titleBar = menuDialogTitleBar;
    }

    public void onClick(View v) {
        if (this.titleBar.leftButtonClickListener != null) {
            this.titleBar.leftButtonClickListener.onClick(v);
        }
    }
}
