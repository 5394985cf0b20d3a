package com.ss.android.newmedia.activity.browser;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.webkit.WebView;

import app.res.browser.menu.BrowserMenuIds;

class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener
{
    final BrowserActivity activity;

    BrowserMenuListener(BrowserActivity paramBrowserActivity) {
        this.activity = paramBrowserActivity;
    }

    public boolean onMenuItemClick(MenuItem paramMenuItem) {
        WebView webView = this.activity.getWebView();
        if (webView == null)
            return true;
        int i = paramMenuItem.getItemId();
        String url = webView.getUrl();
        if (i == BrowserMenuIds.openwithbrowser)
            this.activity.openUrl(url);
        else if (i == BrowserMenuIds.copylink)
            this.activity.copyLink(url);
        else if (i == BrowserMenuIds.refresh)
            this.activity.reload();
        else if (i == BrowserMenuIds.share_page)
            this.activity.handleBack();
        return true;

    }
}
