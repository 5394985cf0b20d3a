/*
 * Forwards WebView events to the owning SmartHomeWebView's listener, each behind a null check.
 * Page-finished events are forwarded after the default handling, load errors after their code and
 * description are logged, and URL loads are offered to the listener. shouldOverrideUrlLoading
 * returns true, which stops the WebView from loading the URL itself, only when the listener claims
 * it; otherwise false lets the WebView load it.
 */
package com.draberen.bbs.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draberen.bbs.utils.BbsLog;

class SmartHomeWebViewClient extends WebViewClient {
    final SmartHomeWebView webView;

    SmartHomeWebViewClient(SmartHomeWebView view) {
        super();
        this.webView = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if(this.webView.listener != null) {
            this.webView.listener.onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        BbsLog.debug("errorCode : " + errorCode);
        BbsLog.debug("description : " + description);
        if(this.webView.listener != null) {
            this.webView.listener.onReceivedError(webView, errorCode, description);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        BbsLog.debug("url : " + url);
        if(this.webView.listener != null && this.webView.listener.shouldOverrideUrl(url)) {
            BbsLog.debug("subclass has deal,url =" + url);
            return true;
        }

        return false;
    }
}
