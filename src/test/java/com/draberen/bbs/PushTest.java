/*
 * Delivers push payloads to the app as broadcasts carrying the message action and a JSON "data"
 * extra, then reads back the notification posted under id 1. tap fires that notification's content
 * intent and checks that the intent starts the thread details screen with the thread id in
 * "LoadTid". What else is started depends on whether the activity manager reports a running task
 * for the app. A payload without "tid" must post no notification.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.MainActivity_;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message as the push service delivers it: its notification opens the thread it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper lets the receiver run and post its notification; getNotification(1)
     * gives null when nothing was posted under id 1, which the last test relies on.
     */
    private Notification push(String data) {
        app.sendBroadcast(new Intent("com.draberen.push.MESSAGE_RECEIVE").putExtra("data", data));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** Taps the notification and gives back the thread screen it starts. */
    private Intent tap(Notification notification) throws Exception {
        // send() fires the pending intent, and the activities it starts are then read from the
        // application's shadow in order.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailsActivity_.class.getName(), details.getComponent().getClassName());
        return details;
    }

    @Test
    public void tappingThePushOpensItsThreadAboveTheAppsStart() throws Exception {
        Notification notification = push("{\"body\":{\"title\":\"New reply\",\"tid\":42,\"content\":\"Someone answered\"}}");
        assertEquals("New reply", shadowOf(notification).getContentTitle().toString());
        assertEquals("Someone answered", shadowOf(notification).getContentText().toString());

        // For the payload's tid 42, the details intent carries 42 as a long extra.
        assertEquals(42, tap(notification).getLongExtra("LoadTid", 0));
        // the app was not running: its launcher screen lies beneath, for the back key
        Intent beneath = shadowOf(app).getNextStartedActivity();
        // Compared with the package's own launch intent rather than a fixed class name, so the
        // check follows whichever activity the manifest marks as the launcher.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), beneath.getComponent());
    }

    @Test
    public void withTheAppRunningOnlyTheThreadOpens() throws Exception {
        // One running task whose top activity is the main screen makes the app appear to be
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity_.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        assertEquals(7, tap(push("{\"body\":{\"title\":\"Notice\",\"tid\":7,\"content\":\"Read this\"}}")).getLongExtra("LoadTid", 0));
        // Null here means nothing was started after the details screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMessageWithoutAThreadShowsNothing() {
        assertNull(push("{\"body\":{\"content\":\"no thread\"}}"));
    }
}
