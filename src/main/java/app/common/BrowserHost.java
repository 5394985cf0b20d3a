package app.common;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.BrowserFragment;

/**
 * Gives access to the browser fragment and the WebViewClient it delegates to.
 */
public interface BrowserHost
{

    public WebViewClient getWebViewClientDelegate();

    public BrowserFragment getBrowserFragment();
}
