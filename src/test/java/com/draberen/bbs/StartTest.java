package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.draberen.bbs.activity.MainActivity_;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as its launcher starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void splashAsksForItsScreenAndHandsOnToTheMainScreen() throws Exception {
        server.screenFlag = 0;
        Activity splash = launch();
        assertTrue(splash.findViewById(R.id.logo_bg).isShown());

        waitFor("module=app&action=screen");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        SharedPreferences prefs = splash.getPreferences(0);
        assertFalse(prefs.getBoolean("enabler", true));
        assertTrue(prefs.getLong("last_download_time", 0) > 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
