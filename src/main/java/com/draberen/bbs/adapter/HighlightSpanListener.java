/*
 * Span callback given to highlightText for list titles: it paints highlighted text in
 * search_highlight_color, taken from the adapter's context, and clicks on the span do nothing.
 */
package com.draberen.bbs.adapter;

import android.text.TextPaint;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CallbackClickableSpan;

class HighlightSpanListener implements CallbackClickableSpan.SpanCallback {
    final GeneralListAdapter adapter;

    HighlightSpanListener(GeneralListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.search_highlight_color));
    }

    @Override
    public void onClick(View widget) {
        // do nothing
    }
}
