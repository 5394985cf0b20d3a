/*
 * Hooks into each activity's creation to attach the app-wide drop handler and set the status bar
 * colour, skipping activities listed in BBSApplication's exclusion lists.
 */
package com.draberen.bbs;

import android.app.Activity;
import android.os.Bundle;

import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.CommonUtils;

class ActivityLifecycleListener extends ActivityLifecycleAdapter {

    final BBSApplication app;

    ActivityLifecycleListener(BBSApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        // Exclusion compares the exact runtime class, so a subclass of a listed activity still
        // gets the listener.
        if (!BBSApplication.dragExcludedActivities.contains(activity.getClass())) {
            activity.getWindow().getDecorView().setOnDragListener(new BBSApplication.DragListener(activity));
        }
        if(!BBSApplication.themeExcludedActivities.contains(activity.getClass())){
            if(AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())){
                CommonUtils.setStatusBarColor(activity,BBSApplication.COLOR_GREY);
            }else{
                CommonUtils.setStatusBarColor(activity,BBSApplication.COLOR_RED);
            }
        }
    }
}
