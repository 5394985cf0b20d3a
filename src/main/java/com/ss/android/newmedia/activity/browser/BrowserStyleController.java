package com.ss.android.newmedia.activity.browser;

import java.util.List;

public abstract interface BrowserStyleController
{
  public abstract void setBackBtnColorStyle(String paramString);

  public abstract void setBackBtnIconStyle(String paramString);

  public abstract void setBackBtnPositionStyle(String paramString);

  public abstract void setBrowserOpBtnVisible(List<BrowserActivity.BrowserOpButton> paramList);

  public abstract void setIsDisableHistory(boolean paramBoolean);

  public abstract void setStatusBarFontColor(boolean paramBoolean);
}
