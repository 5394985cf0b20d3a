/*
 * Glide bitmap transformation that turns a loaded image into a round picture. transform hands the
 * bitmap and target size to cropCircle, which cuts a centered square, fits it to the smaller
 * target side and paints it as an anti-aliased circle on a pooled or new ARGB_8888 bitmap. getId
 * returns the class name, so every instance gives the same cache key.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * Returns null for a null source; otherwise the result is a square bitmap whose side is the
     * smaller of outWidth and outHeight.
     */
    private static Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int size = Math.min(sourceWidth, sourceHeight);
        // Holds the side length of the output square, not a radius; e.g. a 200x120 target gives a
        // 120x120 result holding a circle of radius 60.
        int radius = Math.min(outWidth, outHeight);
        // For a 400x300 source, size is 300, left is 50 and top is 0, so the middle 300x300 block
        // is kept.
        int left = (sourceWidth - size) / 2;
        int top = (sourceHeight - size) / 2;
        Bitmap squared;
        // A centered square is cut out as is when the source's short side already equals the
        // target. Otherwise the centered square is scaled to radius x radius.
        if (size == radius) {
            squared = Bitmap.createBitmap(source, left, top, size, size);
        } else {
            squared = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, left, top, size, size), radius, radius, false);
        }

        // Reuses a bitmap from Glide's pool when one of this size and config is free, and falls
        // back to a new allocation when the pool returns null.
        Bitmap result = pool.get(radius, radius, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // squared and result are both radius x radius, so the shader maps the square onto the
        // canvas one to one and CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = radius / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return CircleCropTransformation.class.getName();
    }
}
