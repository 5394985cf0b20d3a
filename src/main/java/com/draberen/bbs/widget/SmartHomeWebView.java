/*
 * A WebView that applies a fixed set of settings and picks a cache mode from the network state.
 * Each loadUrl(String) call adds request headers supplied by an optional listener. initSettings
 * must be called before applyCacheMode, because both use the settings field that initSettings
 * fills.
 */
package com.draberen.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.account.AccountSdk;

import com.draberen.bbs.utils.CommonUtils;

import java.util.Map;

public class SmartHomeWebView extends WebView {
    private WebSettings settings;
    private Activity activity;
    SmartHomeWebViewListener listener;

    public SmartHomeWebView(Context context) {
        super(context);
    }

    /**
     * With a network it uses LOAD_DEFAULT. Offline it uses LOAD_CACHE_ELSE_NETWORK, which serves
     * cached pages even when they have expired.
     */
    public void applyCacheMode() {
        if (CommonUtils.isNetworkAvailable(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * Returns whether a back step was taken, so a caller can use its own back handling when the
     * result is false.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void setSmartHomeWebViewListener(SmartHomeWebViewListener listener) {
        this.listener = listener;
    }

    public SmartHomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads with the listener's extra request headers, when it gives any.
     */
    @Override
    public void loadUrl(String url) {
        // A null listener and a null header map both fall through to the plain load.
        Map<String, String> header = listener == null ? null : listener.getHeader();
        if (header == null) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, header);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void initSettings() {
        settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUserAgentString(AccountSdk.getAccountCallBack().getHttpUserAgent());
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The app cache is stored in the app's cache directory.
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        applyCacheMode();
        setWebChromeClient(new ErrorTitleChromeClient(this));
        setWebViewClient(new SmartHomeWebViewClient(this));
    }

    public interface SmartHomeWebViewListener {
        Map<String, String> getHeader();

        void onPageLoaded();

        boolean shouldOverrideUrl(String url);

        void onReceivedError(WebView view, int errorCode, String description);
    }
}
