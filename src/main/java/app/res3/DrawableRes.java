package app.res3;

import com.draberen.bbs.R;

/**
 * Drawable ids of the browser screen, as aapt declares them in R. transparent is the colour of
 * that name (ColorRes.transparent), which a background takes as well as a drawable.
 */
public final class DrawableRes {
    public static final int black_down_arrow_selector = R.drawable.black_down_arrow_selector;
    public static final int doneicon_popup_textpage = R.drawable.doneicon_popup_textpage;
    public static final int leftbackicon_selector = R.drawable.leftbackicon_selector;
    public static final int title_bar_close_selector = R.drawable.title_bar_close_selector;
    public static final int transparent = R.color.transparent;
}
