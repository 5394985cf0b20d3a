// Stand-in for the news-app framework's browser fragment, its web engine (not in the first commit; a host's
// app.common.BrowserHost hands it in): a plain android WebView that shows the page in the "bundle_url" argument.
package com.ss.android.newmedia.activity.browser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserFragment extends Fragment implements BrowserHost {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("bundle_url"));
        }
        return webView;
    }

    @Override
    public boolean isActive() {
        return isAdded() && webView != null;
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    // The WebView here starts no downloads, so there is nothing to finish on.
    @Override
    public void setFinishOnDownload(boolean finish) {
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
