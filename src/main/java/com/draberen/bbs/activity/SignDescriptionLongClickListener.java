/*
 * Long-click listener that consumes every long click by returning true, so the view's own
 * long-press handling never runs.
 */
package com.draberen.bbs.activity;

import android.view.View;

class SignDescriptionLongClickListener
    implements View.OnLongClickListener
{

    SignDescriptionLongClickListener(SignDescriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        return true;
    }

    final SignDescriptionActivity activity;
}
