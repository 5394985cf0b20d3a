package com.draberen.feedbackhelper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import com.draberen.feedbackhelper.ResourceIds;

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

    /**
     * True when the permission is among the results and granted. A denial that came with no
     * rationale before the request (shouldShowRationale) nor after it is one the system no longer
     * asks about: a dialog then offers the app's settings.
     */
    public static boolean checkPermissionResult(final Activity activity, String permission, String[] permissions, int[] grantResults, boolean shouldShowRationale) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (!permission.equals(permissions[i])) {
                continue;
            }
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            if (!shouldShowRationale && !activity.shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(activity)
                        .setTitle(ResourceIds.permission_dialog_title)
                        .setMessage(ResourceIds.permisson_sdk)
                        .setNegativeButton(ResourceIds.problem_description_dialog_cancel, null)
                        .setPositiveButton(ResourceIds.permission_btn_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                            }
                        })
                        .show();
            }
            return false;
        }
        return false;
    }
}
