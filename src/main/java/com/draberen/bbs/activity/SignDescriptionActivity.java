/*
 * Shows one of three static web pages in a WebView made in code, choosing the page and the title
 * bar text from the "type" intent extra. initViews sets the title and back button, adds the
 * WebView to the container, configures it and then loads the page, so configuration always happens
 * before the first load. The view fields are filled by the generated subclass before initViews
 * runs.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.draberen.bbs.R;
import com.draberen.bbs.network.ServerUrls;
import com.draberen.bbs.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.TitleBar;

/**
 * 签到说明
 */
@EActivity(R.layout.sign_description_activity)
public class SignDescriptionActivity extends ProgressActivity {
    /**
     * Bound by the generated subclass in onViewChanged, so they are null until the layout is set.
     */
    @ViewById(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @ViewById(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Extra keys and values shared with callers. Any type other than the two document keys falls
     * back to the sign-in description page.
     */
    public static String typeKey = "type";
    public static String licenseKey = "com_draberen_bbs_app_license";
    public static String privacyPolicyKey = "com_draberen_bbs_privacy_policy";
    public static String ifShowKey = "ifshow";
    private WebView webView;
    private String type;

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is off, and storage, caching and file access are set up for the static pages.
        // Long presses go to a listener and any pending one is cancelled.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setOnLongClickListener(new SignDescriptionLongClickListener(this));
        webView.cancelLongPress();
        webView.setClickable(false);
        // Page loading and chrome events go to companion classes that hold this activity.
        webView.setWebViewClient(new SignDescriptionWebViewClient(this));
        webView.setWebChromeClient(new SignDescriptionChromeClient(this));
        webView.setOnDragListener(getDragListenerForBigScreen());
    }

    /**
     * Empty override, so this screen runs no privacy check of its own.
     */
    @Override
    protected void checkPrivacyPolicy() {
    }

    /**
     * Loads the page that matches the requested type.
     */
    @Override
    protected void loadContent() {
        if (licenseKey.equals(type)) {
            webView.loadUrl(ServerUrls.apply("https://resource.forum.example/docs/sm_bbs_policy_cn.html"));
        } else if (privacyPolicyKey.equals(type)) {
            webView.loadUrl(ServerUrls.apply("https://resource.forum.example/docs/sm_bbs_license_cn.html"));
        } else {
            webView.loadUrl(ServerUrls.apply("http://bbs.forum.example/static/sign_desc.html"));
        }
    }

    /**
     * <p>Initialization interface.
     */
    @AfterViews
    protected void initViews() {
        Intent intent = getIntent();
        // type may be null when the extra is missing, which picks the default title and page.
        type = intent.getStringExtra(typeKey);
        String title;
        if (licenseKey.equals(type)) {
            title = getResources().getString(R.string.setting_app_license);
        } else if (privacyPolicyKey.equals(type)) {
            title = getResources().getString(R.string.setting_privacy_policy);
        } else {
            title = getResources().getString(R.string.sign_deccription_title);
        }
        CommonUtils.setupTitleBar(titleBar, title);
        // The back image's click listener is given this activity.
        titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector)
                .setOnClickListener(new SignDescriptionCloseListener(this));
        // The WebView is created here rather than inflated, with both dimensions set to match the
        // container.
        webView = new WebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                WebView.LayoutParams.MATCH_PARENT,
                WebView.LayoutParams.MATCH_PARENT);
        fragmentContainer.addView(webView, lp);
        configureWebView();
        loadContent();
    }
}
