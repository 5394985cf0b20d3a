/*
 * Checks the main screen as reached from the launcher. The bottom bar's four tabs are fragments
 * tagged with their tab view's id: switching hides one and shows the other, and the home fragment
 * is reused. A home-key receiver is registered while the screen lives and gone after destroy. Back
 * first closes search and only then finishes. A search action intent carrying the force-login
 * extra enters search mode and starts the login screen. Both tests first set the preferences of a
 * returning user so that no first-start prompt appears.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.ui.ForumAreaFragment2;
import com.draberen.bbs.ui.HotListFragment2;
import com.draberen.bbs.ui.MallFragment;
import com.draberen.bbs.ui.UserCenterFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import smartisan.widget.BottomBarItemView;

/** The main screen as the splash hands on to it: tabs, back key, home-key receiver, search action and login shortcut. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {
    /** The app's own preferences (UserUtils). */
    static SharedPreferences userPrefs() {
        // The app's preferences live in the file named user_config.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    /** A start after the first: privacy consent given and the plan choice uploaded. */
    static void returningUser() {
        // commit() writes synchronously, so the flags are in place before the activity reads them.
        userPrefs().edit().putBoolean("prefs_key_networkprompt_enter", false).putBoolean("prefs_key_first_enter", false)
                .putBoolean("prefs_key_userplan_choice_upload_state", true).commit();
    }

    /** From the launcher through the splash to the main screen, as the splash hands on. */
    private static Fragment tab(MainActivity_ main, int id) {
        // Tab fragments are added under the tab view's id as a string tag; null if that tab was
        // never opened.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    private static void tap(MainActivity_ main, int id) {
        main.findViewById(id).performClick();
        // Runs the looper so that the fragment transaction of the tap has completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomBarSwitchesTheFourTabsAndBackLeaves() throws Exception {
        returningUser();
        ActivityController<MainActivity_> controller = fromLauncher();
        MainActivity_ main = controller.get();
        // A returning user sees no dialog at start.
        assertNull(ShadowDialog.getLatestDialog());
        Fragment home = tab(main, R.id.bottom_tab_id_hot_list);
        assertTrue(home instanceof HotListFragment2 && home.isVisible());
        assertTrue(((BottomBarItemView) main.findViewById(R.id.bottom_tab_id_hot_list)).isChecked());
        // The home tab has asked the server for its list.
        StartTest.waitFor("action=index");

        tap(main, R.id.bottom_tab_id_forum_area);
        assertTrue(tab(main, R.id.bottom_tab_id_forum_area) instanceof ForumAreaFragment2);
        assertTrue(tab(main, R.id.bottom_tab_id_forum_area).isVisible());
        assertTrue(home.isHidden());
        StartTest.waitFor("module=forumindex");
        tap(main, R.id.bottom_tab_id_mall);
        assertTrue(tab(main, R.id.bottom_tab_id_mall) instanceof MallFragment);
        assertTrue(tab(main, R.id.bottom_tab_id_mall).isVisible());
        tap(main, R.id.bottom_tab_id_user_center);
        assertTrue(tab(main, R.id.bottom_tab_id_user_center) instanceof UserCenterFragment2);
        assertTrue(tab(main, R.id.bottom_tab_id_user_center).isVisible());
        tap(main, R.id.bottom_tab_id_hot_list);
        // The same instance comes back: the home fragment is shown again, not recreated.
        assertSame(home, tab(main, R.id.bottom_tab_id_hot_list));
        assertTrue(home.isVisible() && tab(main, R.id.bottom_tab_id_user_center).isHidden());
        assertFalse(((BottomBarItemView) main.findViewById(R.id.bottom_tab_id_user_center)).isChecked());

        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Exactly one receiver is registered for the home-key broadcast while the screen is alive.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(homeKey).size());
        main.sendBroadcast(homeKey);
        shadowOf(Looper.getMainLooper()).idle();
        SearchTest.openSearch(main); // the search field opens the home tab's search
        main.onBackPressed(); // closes the search
        assertFalse(main.isFinishing());
        // Closing search hides its list background.
        idleUntil(() -> main.findViewById(R.id.list_background).getVisibility() == View.GONE);
        main.onBackPressed();
        // With search closed, the second back finishes the screen.
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen unregisters the receiver.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(homeKey).size());
    }

    @Test
    public void searchActionAndLoginShortcutOpenTheMainScreen() {
        returningUser();
        Context app = RuntimeEnvironment.getApplication();
        Intent search = new Intent("com.draberen.bbs.search").setPackage(app.getPackageName())
                .putExtra("extra_force_touch_go_to_login", true);
        // The action is resolved to the activity that declares it, which is then set as the
        // explicit target so the intent names a class.
        search.setClassName(app, app.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, search).create();
        // Search mode is already set after create alone.
        assertTrue(controller.get().getShouldInSearchMode());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // the home tab takes the search mode back once its views are made
        assertFalse(controller.get().getShouldInSearchMode());
        // The force-login extra makes the screen start the login activity.
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().endsWith("LoginCloudActivity"));
    }
}
