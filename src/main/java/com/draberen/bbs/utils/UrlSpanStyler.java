/*
 * Callback for a CallbackClickableSpan that wraps an existing URLSpan: it draws the link
 * underlined in the settings right-text color and, on click, passes that span's URL and the stored
 * context to CommonUtils.openLink.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.draberen.bbs.R;

final class UrlSpanStyler implements CallbackClickableSpan.SpanCallback {
    final Context context;
    final URLSpan span;

    UrlSpanStyler(Context context, URLSpan span) {
        this.context = context;
        this.span = span;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(context.getResources().getColor(R.color.setting_item_text_rigth_color));
        tp.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        CommonUtils.openLink(span.getURL(), context);
    }
}
