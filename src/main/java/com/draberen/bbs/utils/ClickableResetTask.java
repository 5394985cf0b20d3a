/*
 * Runnable that makes the stored view clickable again each time it runs.
 */
package com.draberen.bbs.utils;

import android.view.View;

final class ClickableResetTask implements Runnable
{
    final View view;

    ClickableResetTask(View view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.setClickable(true);
    }
}
