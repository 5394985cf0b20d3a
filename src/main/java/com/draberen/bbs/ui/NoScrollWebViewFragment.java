/*
 * BaseWebFragment variant whose only change is inflating webview_layout_noscroll as its layout.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.R;

/**
 * 不可滚动的WebViewFragment
 */
public class NoScrollWebViewFragment extends BaseWebFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout_noscroll;
    }
}
