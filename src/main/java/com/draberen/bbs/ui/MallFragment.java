/*
 * Web tab fragment for the mall page. It supplies the tab title and icon, and sets the page
 * address and failure text when attached. It also exposes a MallJsCaller to page scripts when the
 * web view is configured.
 */
package com.draberen.bbs.ui;

import android.app.Activity;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.utils.MallJsCaller;
import com.draberen.bbs.widget.SmartHomeWebView;

public class MallFragment extends CookieWebFragment {
    private MallJsCaller mallJsCaller;
    @Override
    public String getTabTitle() {
        return BBSApplication.getBbsContext().getString(R.string.title_mall_fragment);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.bbs_tabbar_store_icon_selector;
    }

    @Override
    protected void configureWebView() {
        super.configureWebView();
        // Registers whatever mallJsCaller holds at this moment, so it depends on onAttach having
        // already created it.
        webView.addJavascriptInterface(mallJsCaller, "Smartisan_bbs");
    }

    /**
     * Returns the result of goBackIfPossible when the web view exists, and false when webView is
     * null. The field is copied to a local so it is read only once.
     */
    public boolean clearCookies(){
        SmartHomeWebView webView = this.webView;
        if (webView != null) {
            return webView.goBackIfPossible();
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mallJsCaller = new MallJsCaller();
        // The address and failure message are set again on every attach, replacing earlier values.
        setUrlAndTitle("https://www.mall.example/#/shop", getString(R.string.connect_mall_failed));
    }
}
