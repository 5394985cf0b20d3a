package app.ui.common.base;

import com.draberen.bbs.R;

/**
 * Ids of the views the status bar helper adds or looks up, as aapt declares them in R.id.
 */
public final class ViewIds {
    public static final int content_view_wrapper = R.id.content_view_wrapper;
    public static final int fake_status_bar = R.id.fake_status_bar;
}
