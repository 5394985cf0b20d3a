/*
 * Chrome client that keeps WebChromeClient's default progress handling for every value and also
 * hides the activity's progress fragment once the page reports full progress.
 */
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
        // The progress view is removed only when progress reports 100.
        if(i == 100)
            activity.hideProgressFragment();
    }

    final SignDescriptionActivity activity;
}
