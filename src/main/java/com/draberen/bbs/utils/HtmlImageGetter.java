package com.draberen.bbs.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Draws the forum's emoji images (smile.gif and the like) from the app's icons, at the given
 * bounds. Other images get null, which Html shows as its placeholder.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final Rect bounds;

    public HtmlImageGetter(Context context, Rect bounds) {
        this.context = context;
        this.bounds = bounds;
    }

    @Override
    public Drawable getDrawable(String source) {
        int resId = EmojiManager.getInstance().findIconResource(source);
        if (resId == -1) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(bounds);
        return drawable;
    }
}
