/*
 * Shows a web page that needs the signed-in user's cookies. Every full reload first clears the
 * WebView cache and all cookies. For a logged-in account it then fetches fresh cookies on a
 * background thread before loading; otherwise it loads at once. CookieLoadRunnable and
 * RefreshRunnable carry that result back to setCookie and then to load on the UI thread. It also
 * adds a Referer header and hands two app-scheme payment links to outside apps.
 */
package com.draberen.bbs.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.CookieBean;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.MessageUtils;
import app.account2.AccountCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CookieWebFragment extends NoScrollWebViewFragment {

    /**
     * A single thread, so cookie fetches from repeated clearCookies calls run one after another in
     * submit order; it is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private void clearCookies() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        webView.clearCache(true);
        webView.applyCacheMode();
        CookieManager.getInstance().removeAllCookie();
        // When logged in, load waits for CookieLoadRunnable, which installs the cookies and then
        // posts the load itself.
        if (AccountCache.getInstance().isLoggedIn()) {
            executor.submit(new CookieLoadRunnable(this, activity));
        } else {
            load();
        }
    }

    final void setCookie(List<CookieBean.Cookie> cookies) {
        if (cookies == null || getActivity() == null) {
            return;
        }
        CookieSyncManager.createInstance(getActivity());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        for (CookieBean.Cookie cookie : cookies) {
            // Example: name sid, value abc, expire X and domain .d give
            // sid=abc;path=/;expires=X;domain=.d, set against the fixed shop URL.
            final String cookieStr = cookie.cookieName + "=" + cookie.value;
            final String date = ";expires=" + cookie.expire;
            final String domain = ";domain=" + cookie.domain;
            final String path = ";path=/";
            cookieManager.setCookie("http://www.mall.example/#/shop", cookieStr + path + date + domain);
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns true on both paths. With no network the caller should not load. With a network,
     * clearCookies starts the load itself, so a caller that loads only on false never loads twice.
     */
    @Override
    protected boolean isNetworkUnavailable() {
        if (!checkNetwork()) {
            return true;
        }
        clearCookies();
        return true;
    }

    @Override
    public Map<String, String> getHeader() {
        final Map<String, String> map = new HashMap<>();
        map.put("Referer", "http://www.mall.example");
        return map;
    }

    @Override
    protected void configureWebView() {
        super.configureWebView();
        // The first load also goes through clearCookies, so it starts from an empty cache and an
        // empty cookie store.
        clearCookies();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The flag is cleared after use, so one set of the flag triggers one cookie refresh
            // the next time the fragment is shown.
            if (AppPrefs.isMallReload(BBSApplication.getBbsContext())) {
                clearCookies();
                AppPrefs.setMallReload(BBSApplication.getBbsContext(), false);
            }
        }

        BbsLog.debug("hidden =" + hidden);
        super.onHiddenChanged(hidden);
    }


    @Override
    public boolean shouldOverrideUrl(String url) {
        BbsLog.debug("url : " + url);
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MessageUtils.showResToastFor(R.string.wx_not_installed, Toast.LENGTH_LONG);
            }
            return true;
        } else if (url.startsWith("alipays://platformapi/startApp?")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // The URL is parsed as an intent URI; clearing the component drops any explicit
                // class it names before the activity is started.
                intent.setComponent(null);
                startActivity(intent);
                BbsLog.debug("start intent = " + intent.toString());
            } catch (Exception e) {
                e.printStackTrace();
                BbsLog.debug("error " + e.getMessage());
            }
            return true;
        } else if (url.contains("https://xui.ptlogin2.qq.com/cgi-bin/xlogin?")){
            // This login URL is loaded in this same WebView; any URL not matched above returns
            // false and gets default handling.
            webView.loadUrl(url);
            return true;
        }
        return false;
    }
}
