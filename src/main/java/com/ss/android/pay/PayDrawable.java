/*
 * Drawable resource ids referenced from payment code, such as the icon on failure toasts.
 */
package com.ss.android.pay;

public final class PayDrawable {
    public static final int close_popup_textpage = 2131165474;
    public static final int doneicon_popup_textpage = 2131165513;
    public static final int ic_launcher = 2131165638;
}
