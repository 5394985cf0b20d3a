package com.draberen.bbs.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SignDescriptionChromeClient extends WebChromeClient
{

    SignDescriptionChromeClient(SignDescriptionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        // onPageLoaded fires only when progress reports 100.
        if(i == 100)
            activity.onPageLoaded();
    }

    final SignDescriptionActivity activity;
}
