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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ForumServer;

/** The app as its launcher starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static ForumServer server;
    /** The app keeps its server address in singletons that outlive a test class, so each class's server takes one port. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ForumServer.start(port);
        port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        System.setProperty("bbs.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("bbs.server");
    }

    static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static void waitFor(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !server.requests.toString().contains(request); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.requests + " lacks " + request, server.requests.toString().contains(request));
    }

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
