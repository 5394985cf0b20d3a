package app.res.browser.menu;

import com.draberen.bbs.R;

/**
 * Item ids of the browser screen's popup menu, as aapt declares them in R.id.
 */
public final class BrowserMenuIds {
    public static final int copylink = R.id.copylink;
    public static final int openwithbrowser = R.id.openwithbrowser;
    public static final int refresh = R.id.refresh;
    public static final int share_page = R.id.share_page;
}
