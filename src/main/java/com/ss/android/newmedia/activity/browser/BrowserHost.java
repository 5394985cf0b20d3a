package com.ss.android.newmedia.activity.browser;

import android.webkit.WebView;

public abstract interface BrowserHost
{
  public abstract boolean isActive();

  public abstract void loadUrl(String paramString);

  public abstract void reload();

  public abstract void setFinishOnDownload(boolean paramBoolean);

  public abstract WebView getWebView();
}
