/*
 * Subclass that stores a Context: getInstance_ builds a fresh instance on every call, rebind swaps
 * the stored context, and init_ does nothing further.
 */
package com.draberen.bbs.beans;

import android.content.Context;

public final class RecordBean_
        extends RecordBean {

    private Context context_;

    private RecordBean_(Context context) {
        context_ = context;
        init_();
    }

    public static RecordBean_ getInstance_(Context context) {
        return new RecordBean_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
