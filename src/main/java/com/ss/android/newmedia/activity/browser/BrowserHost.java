/*
 * Contract a browser screen offers its helpers: activity state, loading or reloading pages,
 * finish-on-download behavior and access to its WebView.
 */
package com.ss.android.newmedia.activity.browser;

import android.webkit.WebView;

public abstract interface BrowserHost
{
  public abstract boolean isActive();

  public abstract void loadUrl(String url);

  public abstract void reload();

  public abstract void setFinishOnDownload(boolean finish);

  public abstract WebView getWebView();
}
