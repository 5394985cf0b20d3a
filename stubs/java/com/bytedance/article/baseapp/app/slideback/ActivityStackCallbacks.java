// Stand-in for the app framework's activity-stack callbacks (not served): keeps ActivityStack in creation order.
package com.bytedance.article.baseapp.app.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (ActivityStack.class) {
            ActivityStack.stack.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityStack.class) {
            ActivityStack.stack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
