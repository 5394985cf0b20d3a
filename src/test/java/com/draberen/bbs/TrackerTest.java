/*
 * Checks that usage events reach the tracker server only while the user-experience plan is on, and
 * that a screen's events wait for Wi-Fi. firstStart answers the first-run plan dialog with its box
 * ticked or not. wifi makes the connectivity manager report a connected Wi-Fi network, and sent
 * lists the event ids the server has received. The plan-off test runs with PlanOffStart as the
 * application. It writes the plan preference as off and clears the tracker agent's static instance
 * before the normal start-up, so the agent is built afresh under the off setting.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;

import com.draberen.bbs.utils.TrackerAgent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Usage events of the user-experience plan, uploaded to the stand-in tracker server. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest extends AppTest {
    /** The app of a start after the user turned the plan off: a new process, so no tracker agent yet. */
    public static class PlanOffStart extends BBSApplication {
        @Override
        public void onCreate() {
            // Everything here runs before super.onCreate, so the start-up that follows finds the
            // plan off and no agent left over from an earlier test.
            BBSApplication_.setForTesting(this);
            // In the user_config preferences, the key com_draberen_bbs holds the plan setting, and
            // false turns it off.
            getSharedPreferences("user_config", MODE_PRIVATE).edit().putBoolean("com_draberen_bbs", false).commit();
            try {
                // The agent's static instance outlives one test's application in the same JVM;
                // setting it to null by reflection imitates a new process.
                Field instance = TrackerAgent.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test outright instead of letting it run
                // against an old agent.
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    private static List<Object> sent() {
        // Reads the ids under the list's own lock, so the stream does not run while an upload adds
        // to the list.
        synchronized (server.events) {
            return server.events.stream().map(e -> e.get("event_id")).collect(Collectors.toList());
        }
    }

    private static void wifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_WIFI network info with subtype 0, marked available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A new user's first start: privacy accepted, the plan dialog answered with its box as given. */
    private static Activity firstStart(boolean plan) throws Exception {
        Activity main = HomeTabTest.mainScreen();
        // Idling first lets the plan dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.dialog_userplan_agree_check)).setChecked(plan);
        dialog.findViewById(R.id.dialog_button_confirm).performClick();
        return main;
    }

    private static void tap(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withThePlanOnOpeningScreensSendsEvents() throws Exception {
        Activity main = firstStart(true);
        idleUntil(() -> sent().contains("com.draberen.bbs.launch"));
        // on mobile data a screen's events wait for Wi-Fi
        tap(main, R.id.bottom_tab_id_forum_area);
        // The pause gives any upload time to arrive before its absence is checked.
        Thread.sleep(300);
        assertFalse(sent().contains("A210054"));

        wifi();
        tap(main, R.id.bottom_tab_id_mall);
        // After switching to Wi-Fi, A210054, held back above, must arrive along with A210055.
        idleUntil(() -> sent().contains("A210054") && sent().contains("A210055"));
        // The home-key broadcast must produce an A210049 event whose event_data has leave set to
        // 0.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> server.events.stream().anyMatch(e -> "A210049".equals(e.get("event_id"))
                && Integer.valueOf(0).equals(((Map<?, ?>) e.get("event_data")).get("leave"))));
    }

    @Test
    @Config(application = PlanOffStart.class)
    public void aStartWithThePlanOffSendsNoEvents() throws Exception {
        // Clears events from earlier tests, so the emptiness check sees only this start's uploads.
        server.events.clear();
        // Wi-Fi comes first, so an empty log cannot be explained by events waiting for Wi-Fi.
        wifi();
        MainScreenTest.returningUser();
        Activity main = fromLauncher().get();
        tap(main, R.id.bottom_tab_id_forum_area);
        tap(main, R.id.bottom_tab_id_mall);
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Waits long enough for any upload to land before asserting that none came.
        Thread.sleep(500);
        assertTrue(server.events.toString(), server.events.isEmpty());
    }
}
