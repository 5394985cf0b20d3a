/*
 * Hosts a SmartHomeWebView in a layout chosen by a subclass and switches between a loading view, a
 * retry view and the loaded page as a load goes on. onCreateView inflates the layout, bindViews
 * looks up the web view and the retry and loading views, and then setupViews configures the web
 * view and wires the retry button; setup must come after binding because it uses those views. load
 * requests the url given to setUrlAndTitle and shows the loading view, and the web view's listener
 * callbacks then show either the page or the retry view.
 */
package com.draberen.bbs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.widget.SmartHomeWebView;

import java.util.Map;

public abstract class BaseWebFragment extends TabFragment implements SmartHomeWebView.SmartHomeWebViewListener {

    protected SmartHomeWebView webView;
    private String url;
    private String title;
    /**
     * Makes load call reload instead of loadUrl when true; onCreateView resets it to false, so
     * each new view starts with a fresh loadUrl.
     */
    boolean loaded;
    private View rootView;
    private View retryRoot;
    private View retryButton;
    private View loadingRoot;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout from getLayoutId must contain web_container as a SmartHomeWebView, plus the
        // retry root, retry button and loading root; setupViews and setCurrentStatus use these
        // views without null checks.
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        setupViews();
        loaded = false;
        return rootView;
    }

    protected abstract int getLayoutId();

    /**
     * Only valid after onCreateView has set rootView; before that rootView is null.
     */
    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * This is not a pure query: through checkNetwork it also shows a toast and the retry view when
     * the network is down.
     */
    protected boolean isNetworkUnavailable() {
        return !checkNetwork();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void bindViews() {
        webView = (SmartHomeWebView) findView(R.id.web_container);
        retryRoot = findView(R.id.web_retry_root);
        retryButton = findView(R.id.web_retry_btn);
        loadingRoot = findView(R.id.web_loading_root);
    }

    protected void setupViews() {
        configureWebView();
        retryButton.setOnClickListener(new RetryClickListener2(this));
    }

    public SmartHomeWebView getWebView() {
        return webView;
    }

    public void setUrlAndTitle(String url, String title) {
        this.url = url;
        this.title = title;
    }

    protected void configureWebView() {
        // Called from setupViews, so webView has already been set by bindViews.
        webView.setActivity(getActivity());
        // The layout's own background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.initSettings();
        webView.setSmartHomeWebViewListener(this);
    }

    // -1 shows the retry view, 0 the loading view, 1 the loaded page.
    private void setCurrentStatus(int status) {
        switch (status) {
            case -1:
                webView.setVisibility(View.GONE);
                retryRoot.setVisibility(View.VISIBLE);
                loadingRoot.setVisibility(View.GONE);
                break;
            // Status 0 leaves the web view's visibility as it is, and 1 leaves the retry view as
            // it is; any other value changes nothing.
            case 0:
                retryRoot.setVisibility(View.GONE);
                loadingRoot.setVisibility(View.VISIBLE);
                break;
            case 1:
                webView.setVisibility(View.VISIBLE);
                loadingRoot.setVisibility(View.GONE);
                break;
        }
    }

    public void load() {
        // A missing url is logged and replaced with about:blank, and the replacement is stored, so
        // later calls load about:blank as well.
        if (url == null) {
            BbsLog.error("url is null direct to about:blank");
            url = "about:blank";
        }
        setCurrentStatus(0);
        // The loading view is shown first; then, for example, a second load after loaded became
        // true reloads the current page rather than the stored url.
        if (loaded) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description) {
        // Any load error shows the retry view, whose button gets a RetryClickListener2 in
        // setupViews.
        setCurrentStatus(-1);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onPageLoaded() {
        setCurrentStatus(1);
    }

    protected boolean checkNetwork() {
        // When the network is down, shows a long no-network toast and the retry view before
        // returning false.
        if (!CommonUtils.isNetworkAvailable(BBSApplication.getBbsContext())) {
            MessageUtils.showResToastFor(R.string.no_network_error,
                    Toast.LENGTH_LONG);
            setCurrentStatus(-1);
            return false;
        }
        return true;
    }

    @Override
    public Map<String, String> getHeader() {
        return null;
    }
}
