/*
 * Screen describing the user experience plan, shown either as a bare page opened from a dialog or
 * as a regular settings page. initViews picks the layout by isFromDialog. It gets a
 * ForTrinityWebView either from an inflated stub or by creating one inside the scroll view.
 * setupWebView then restricts the web view and loads a locale-specific bundled HTML asset. Each
 * resume calls UserUtils.getUserPlan, and onDestroy detaches and destroys the web view.
 */
package com.draberen.bbs.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.ForTrinityWebView;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.SmartisanButton;
import smartisan.widget.TitleBar;

@EActivity(R.layout.user_experience_activity)
public class UserExperienceActivity extends BaseActivity {
    private ScrollView scrollView;
    private ForTrinityWebView webView;
    @ViewById(R.id.title_bar)
    TitleBar titleBar;
    @ViewById(R.id.user_experience_rl)
    RelativeLayout rootLayout;
    @ViewById(R.id.user_experience_content_ll)
    LinearLayout contentLayout;
    @Extra("smartisan.intent.extra.IS_FROM_DIALOG")
    boolean isFromDialog;

    private void recordOnResume() {
        UserUtils.getUserPlan();
    }

    private String getInfoFile() {
    	String infoFile2 = null;
        String str = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("CN")) {
                infoFile2 = "html/smartisan_experience_plan_content.html";
            } else if (str.equals("TW")) {
                infoFile2 = "html/smartisan_experience_plan_content_tw.html";
            } else {
                infoFile2 = "html/smartisan_experience_plan_content_en.html";
            }
        }
        if (CommonUtils.isAssetExists(this, infoFile2)) {
            return "file:///android_asset/" + infoFile2;
        }
        return null;
    }

    private void setExperienceState(boolean isOpen) {
    	UserUtils.setUserPlan(isOpen);
    }

    /**
     * Form saving, network loads and JavaScript are turned off before loading, so the page renders
     * from the asset content alone.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setBlockNetworkLoads(true);
        webSettings.setJavaScriptEnabled(false);
        loadInfoPage();
    }

    private void loadInfoPage() {
        String infoFile = getInfoFile();
        // If either value is null, nothing is loaded and the web view stays blank.
        if (webView != null && infoFile != null) {
            webView.loadUrl(infoFile);
        }
    }

    @AfterViews
    void initViews() {
        String title = getResources().getString(R.string.setting_user_experience_txt);
        CommonUtils.setupTitleBar(titleBar, title);
        // From the dialog, the regular content and root layout are hidden and an OK text button is
        // added on the right. The web view comes from the experience_plan_content stub.
        if (isFromDialog) {
            contentLayout.setVisibility(View.GONE);
            SmartisanButton okButton = titleBar.addRightTextButton(0, R.string.ok);
            okButton.setTextColor(Color.WHITE);
            okButton.setEnabledStyle(false);
            okButton.setOnClickListener(new FinishOnClickListener(this));
            rootLayout.setVisibility(View.GONE);
            ViewStub viewStub = (ViewStub)findViewById(R.id.experience_plan_content);
            View contentView = viewStub.inflate();
            webView = (ForTrinityWebView) contentView.findViewById(R.id.experience_plan_info);
        } else {
            // Outside the dialog, the title bar gets a back button, and the web view is created in
            // code and placed in the scroll view.
            titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new UserExperienceBackListener(this));
            rootLayout.setVisibility(View.VISIBLE);
            scrollView = (ScrollView) findViewById(R.id.experience_plan_sv);
            // The null check keeps a second web view from being added, since a ScrollView holds
            // only one direct child.
            if (webView == null) {
                webView = new ForTrinityWebView(this);
                scrollView.addView(webView);
            }
        }
        // Runs for both branches, and relies on webView having been set above.
        setupWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordOnResume();
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is removed from the scroll view before it is destroyed. The field is then
		// nulled so loadInfoPage does nothing afterwards.
		if (scrollView != null) {
			scrollView.removeAllViews();
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		
	}
}
