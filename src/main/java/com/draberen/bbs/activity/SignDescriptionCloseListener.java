/*
 * Click listener that finishes SignDescriptionActivity, closing the screen from whatever view it
 * is attached to.
 */
package com.draberen.bbs.activity;

import android.view.View;

class SignDescriptionCloseListener
    implements View.OnClickListener
{

    SignDescriptionCloseListener(SignDescriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final SignDescriptionActivity activity;
}
