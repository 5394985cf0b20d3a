/*
 * Handles a tapped push notification by opening DetailsActivity_ for the thread id in the
 * "LoadTid" extra. It first checks the running tasks. If none of them has an activity of this
 * package on top, the app's launch intent is started beneath the details screen. Otherwise only
 * the details screen is started.
 */
package com.draberen.bbs.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draberen.bbs.activity.DetailsActivity_;

import java.util.List;

public class LibPushHandleReceiver extends BroadcastReceiver {

    // 1: package is on top, 2: package has a running task, 3: not running
    private int getForegroundState(Context context, String name) {
        // Only up to 20 recent tasks are examined, and each is matched by the package of its top
        // activity; an empty list yields 3.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);

        if (!taskList.isEmpty() && taskList.get(0).topActivity.getPackageName().equals(name)) {
            return 1;
        } else {
            for (ActivityManager.RunningTaskInfo info : taskList) {
                if (info.topActivity.getPackageName().equals(name)) {
                    return 2;
                }
            }

            return 3;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LibPushHandleReceiver", "onReceive: "+intent.getLongExtra("LoadTid",0));
        int foregroundState = this.getForegroundState(context, context.getPackageName());
        Intent startAppIntent;
        // State 3 starts two activities in one call, with the launch intent first and
        // DetailsActivity_ last, so the details screen is in front and the app's launcher screen
        // is behind it.
        if (foregroundState == 3) {
            startAppIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent startActivityIntent = new Intent(context, DetailsActivity_.class);
            startActivityIntent.putExtra("LoadTid", intent.getLongExtra("LoadTid",0));
            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{startAppIntent,startActivityIntent});
        } else {
            startAppIntent = new Intent(context, DetailsActivity_.class);
            startAppIntent.putExtra("LoadTid", intent.getLongExtra("LoadTid",0));
            startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startAppIntent);
        }
    }
}
