/*
 * Callback for a clickable text span in MainActivity. It draws the span in a settings text colour
 * with no underline. A click opens UserExperienceActivity_ with a pop-up transition and a true
 * flag extra marking the launch as coming from a dialog.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import app.helper.ActivityTransition;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CallbackClickableSpan;

class UserExperienceSpanListener
    implements CallbackClickableSpan.SpanCallback
{

    UserExperienceSpanListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        textpaint.setColor(activity.getResources().getColor(R.color.setting_item_text_rigth_color));
        textpaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, UserExperienceActivity_.class);
        intent.putExtra("smartisan.intent.extra.IS_FROM_DIALOG", true);
        ActivityTransition.startWithPopUp(activity, intent);
    }

    final MainActivity activity;
}
