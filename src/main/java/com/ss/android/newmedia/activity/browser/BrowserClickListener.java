package com.ss.android.newmedia.activity.browser;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import app.res3.IdRes2;

/**
 * Clicks of the browser's title bar: the back button goes back as the back key does, close-all
 * closes the page, and the right text opens the popup menu of the visible op buttons.
 */
class BrowserClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.browser_back_btn) {
            activity.onBackPressed();
        } else if (id == IdRes2.close_all_webpage) {
            activity.onPreviousActivityDestroyed2();
        } else if (view == activity.rightText) {
            PopupMenu menu = new PopupMenu(activity, view);
            for (BrowserActivity.BrowserOpButton button : activity.opBtns) {
                menu.getMenu().add(Menu.NONE, button.iconRes, Menu.NONE, button.labelRes);
            }
            menu.setOnMenuItemClickListener(activity.menuListener);
            menu.show();
        }
    }
}
