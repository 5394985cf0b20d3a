package com.draberen.bbs.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page that fails to load shows the error view, whose retry loads it again.
 */
class SignDescriptionWebViewClient extends WebViewClient {

    final SignDescriptionActivity activity;

    SignDescriptionWebViewClient(SignDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showErrorState();
    }
}
