/*
 * Setters through which a browser screen is styled: back button color, icon and position, which
 * operation buttons appear, history disabling, and dark or light status bar text.
 */
package com.ss.android.newmedia.activity.browser;

import java.util.List;

public abstract interface BrowserStyleController
{
  public abstract void setBackBtnColorStyle(String colorStyle);

  public abstract void setBackBtnIconStyle(String iconStyle);

  public abstract void setBackBtnPositionStyle(String positionStyle);

  public abstract void setBrowserOpBtnVisible(List<BrowserActivity.BrowserOpButton> opBtns);

  public abstract void setIsDisableHistory(boolean disable);

  public abstract void setStatusBarFontColor(boolean useDarkFont);
}
