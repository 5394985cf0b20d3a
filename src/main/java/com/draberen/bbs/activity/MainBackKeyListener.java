/*
 * Dialog key listener that turns the back key's release into MainActivity.onBackPressed. The press
 * event is ignored, so one back gesture triggers it once.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainBackKeyListener
    implements DialogInterface.OnKeyListener
{

    MainBackKeyListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Returning true consumes every key, so the dialog handles
        // none itself.
        if(i == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP)
            activity.onBackPressed();
        return true;
    }

    final MainActivity activity;
}
