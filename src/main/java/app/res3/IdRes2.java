package app.res3;

import com.draberen.bbs.R;

/**
 * View ids of the activity base, the popup toast and the browser screen (its views and popup menu
 * items), as aapt declares them in R.id.
 */
public final class IdRes2 {
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int browser_back_btn = R.id.browser_back_btn;
    public static final int browser_fragment = R.id.browser_fragment;
    public static final int browser_title_bar_shadow = R.id.browser_title_bar_shadow;
    public static final int btns_container = R.id.btns_container;
    public static final int close_all_webpage = R.id.close_all_webpage;
    public static final int content_view_wrapper = R.id.content_view_wrapper;
    public static final int copylink = R.id.copylink;
    public static final int icon = R.id.icon;
    public static final int openwithbrowser = R.id.openwithbrowser;
    public static final int refresh = R.id.refresh;
    public static final int share_page = R.id.share_page;
    public static final int text = R.id.text;
    public static final int title_icon = R.id.title_icon;
}
