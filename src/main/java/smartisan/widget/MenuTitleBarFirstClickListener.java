/*
 * Forwards a click to the title bar's right button listener, and does nothing while that listener
 * is null.
 */
package smartisan.widget;

import android.view.View;

class MenuTitleBarFirstClickListener implements View.OnClickListener {
    final MenuDialogTitleBar titleBar;

    MenuTitleBarFirstClickListener(MenuDialogTitleBar menuDialogTitleBar) {
        this.titleBar = menuDialogTitleBar;
    }

    public void onClick(View v) {
        if (this.titleBar.rightButtonClickListener != null) {
            this.titleBar.rightButtonClickListener.onClick(v);
        }
    }
}
