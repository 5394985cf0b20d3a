package com.draberen.feedbackhelper.utils;

import android.graphics.BitmapFactory;

public class BitmapSampler {

    /**
     * Returns the power-of-two inSampleSize that brings the decoded image within the limits: at
     * most maxNumOfPixels pixels, and a shorter side of at most minSideLength. -1 turns a limit
     * off. Options with no bounds decoded give 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        while ((maxNumOfPixels != -1 && (long) (width / sampleSize) * (height / sampleSize) > maxNumOfPixels)
                || (minSideLength != -1 && Math.min(width, height) / sampleSize > minSideLength)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
