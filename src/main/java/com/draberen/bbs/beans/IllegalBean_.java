/*
 * Subclass that stores a Context: getInstance_ builds a fresh instance on every call, rebind swaps
 * the stored context, and init_ does nothing further.
 */
package com.draberen.bbs.beans;

import android.content.Context;

public final class IllegalBean_
        extends IllegalBean {

    private Context context_;

    private IllegalBean_(Context context) {
        context_ = context;
        init_();
    }

    public static IllegalBean_ getInstance_(Context context) {
        return new IllegalBean_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
