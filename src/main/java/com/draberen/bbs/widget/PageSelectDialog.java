package com.draberen.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Untitled dialog whose content layout can be set, and looked into, before it is shown.
 */
public class PageSelectDialog extends Dialog {

    public PageSelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setContentLayout(int layoutRes) {
        setContentView(layoutRes);
    }
}
