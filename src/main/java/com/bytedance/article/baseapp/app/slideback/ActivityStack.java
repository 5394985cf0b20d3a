/*
 * Keeps activities in a static list whose last element is treated as the top, with lookups for a
 * snapshot array, the top, and the activity beneath a given one; registerGlobalCallbacks hands the
 * application an ActivityStackCallbacks instance.
 */
package com.bytedance.article.baseapp.app.slideback;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;

public final class ActivityStack {
  static LinkedList<Activity> stack = new LinkedList<>();

  public static synchronized Activity[] getActivityStack() {
    Activity[] arr = new Activity[stack.size()];
    return stack.toArray(arr);
  }

  public static Activity getTopActivity() {
    return stack.isEmpty() ? null : stack.getLast();
  }

  public static void registerGlobalCallbacks(Application application) {
    application.registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
  }

  // Returns the nearest unfinished activity below the given one in the stack.
  public static Activity getPreviousActivity(Activity activity) {
    // Walks from top to bottom; for example, with the list [A, B, C] and activity C, B is
    // returned, or A if B is finishing, and an activity not in the list yields null.
    int n = stack.size() - 1;

    for(boolean isCurrent = false; n >= 0; --n) {
      if (isCurrent) {
        Activity preActivity = stack.get(n);
        if (preActivity != null && !preActivity.isFinishing()) {
          return preActivity;
        }
      } else if (stack.get(n) == activity) {
        isCurrent = true;
      }
    }

    return null;
  }
}
