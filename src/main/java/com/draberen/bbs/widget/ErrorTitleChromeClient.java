/*
 * Watches page titles reported by the WebView. When a title is non-empty and contains "error" in
 * any letter case, it reports an error to the home view's listener, with code 0 and the title as
 * the description.
 */
package com.draberen.bbs.widget;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draberen.bbs.utils.BbsLog;

class ErrorTitleChromeClient extends WebChromeClient {

    final SmartHomeWebView mHomeView;

    ErrorTitleChromeClient(SmartHomeWebView homeView) {
        mHomeView = homeView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        BbsLog.debug("title: " + title);
        if (!TextUtils.isEmpty(title) &&
                title.toLowerCase().contains("error")) {
            mHomeView.listener.onReceivedError(view, 0, title);
        }
    }
}
