package app.res3;

import com.draberen.bbs.R;

/**
 * Style ids of the popup toast, as aapt declares them in R.style.
 */
public final class StyleRes {
    public static final int popuptoast_dialog = R.style.popuptoast_dialog;
}
