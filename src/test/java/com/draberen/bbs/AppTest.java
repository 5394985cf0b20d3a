package com.draberen.bbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.utils.MessageUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ForumServer;

/** What the tests share: the stand-in server of each test class, and the program's start from its launcher. */
public abstract class AppTest {
    static ForumServer server;
    /** The app keeps its server address in singletons that outlive a test class, so each class's server takes one port. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ForumServer.start(port);
        port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        System.setProperty("bbs.server", server.url());
    }

    /**
     * A new process has a new event bus, no dialog up and no file-provider roots of an earlier data folder;
     * Robolectric keeps the app's statics from test to test.
     */
    @Before
    public void freshProcessState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(MessageUtils.class, "dialog", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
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

    /** The main screen as the splash hands on to it. */
    static ActivityController<MainActivity_> fromLauncher() throws Exception {
        Activity splash = launch();
        waitFor("action=screen");
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity_.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Runs the main looper until done holds, or fails. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", done.getAsBoolean());
    }
}
