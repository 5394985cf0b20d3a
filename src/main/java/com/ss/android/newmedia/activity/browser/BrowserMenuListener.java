/*
 * Handles taps in the browser's popup menu. It reads the current page URL from the activity's
 * WebView and dispatches on the item id to open, copy, reload or back actions.
 */
package com.ss.android.newmedia.activity.browser;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.webkit.WebView;

import app.res.browser.menu.BrowserMenuIds;

class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final BrowserActivity activity;

    BrowserMenuListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem item) {
        WebView webView = this.activity.getWebView();
        // With no WebView nothing is done, yet the click is still reported as handled.
        if (webView == null)
            return true;
        int itemId = item.getItemId();
        String url = webView.getUrl();
        if (itemId == BrowserMenuIds.openwithbrowser)
            this.activity.openUrl(url);
        else if (itemId == BrowserMenuIds.copylink)
            this.activity.copyLink(url);
        else if (itemId == BrowserMenuIds.refresh)
            this.activity.reload();
        else if (itemId == BrowserMenuIds.share_page)
            this.activity.handleBack();
        // Every path returns true, including ids that match no branch, so each click counts as
        // consumed.
        return true;

    }
}
