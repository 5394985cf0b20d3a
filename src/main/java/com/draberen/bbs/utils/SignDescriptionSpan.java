/*
 * Clickable text span that opens the sign description screen with the privacy policy type and a
 * slide transition, and draws its text in the privacy policy color without a shadow.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.helper.ActivityTransition;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.SignDescriptionActivity;
import com.draberen.bbs.activity.SignDescriptionActivity_;

final class SignDescriptionSpan extends ClickableSpan
{
    final Context context;

    SignDescriptionSpan(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget)
    {
        // Opens the description page on the privacy policy.
        Intent it = new Intent( context, SignDescriptionActivity_.class );
        // The type extra tells the activity which description to show.
        it.putExtra(SignDescriptionActivity.typeKey, SignDescriptionActivity.privacyPolicyKey);
        ActivityTransition.startWithSlide(context, it);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds)
    {
        // Super is not called, so ClickableSpan's default link color and underline are not
        // applied; only this color is set and any shadow is cleared.
        ds.setColor(context.getResources().getColor(R.color.privacy_policy_text_color));
        ds.clearShadowLayer();
    }
}
