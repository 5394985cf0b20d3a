package app.res3;

import com.draberen.bbs.R;

/**
 * View ids of the activity base and the popup toast, as aapt declares them in R.id.
 */
public final class IdRes2 {
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int content_view_wrapper = R.id.content_view_wrapper;
    public static final int icon = R.id.icon;
    public static final int text = R.id.text;
}
