package app.res3;

import com.draberen.bbs.R;

/**
 * Layout ids of the popup toast and the browser screen, as aapt declares them in R.layout.
 */
public final class LayoutRes2 {
    public static final int browser_activity = R.layout.browser_activity;
    public static final int popup_toast = R.layout.popup_toast;
}
