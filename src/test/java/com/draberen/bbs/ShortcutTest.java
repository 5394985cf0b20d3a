/*
 * Calls the launcher shortcut method on the app's forcetouch content provider and checks the
 * returned bundle: an "islogin" flag and, for a signed-out user, a single sign-in shortcut in
 * "shortcut_list". The shortcut's intent is then delivered to a main screen, either one built
 * fresh or one already running, and must lead to the sign-in screen. Sign-in state lives in the
 * shared account cache, which is cleared after each test.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import com.draberen.bbs.activity.MainActivity_;

import java.util.ArrayList;

import mitara.widget.sectormenu.ShortcutIconInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account2.AccountCache;

/** The launcher's shortcut query (ForceTouchProvider) and the sign-in shortcut it offers. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest extends AppTest {
    /**
     * ContentResolver.call with the method name and no argument or extras; the bundle it returns
     * is the provider's answer.
     */
    private static Bundle query() {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.draberen.bbs.forcetouch"), "query_app_shortcuts", null, null);
    }

    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    @Test
    public void signedOutTheLauncherGetsTheSignInShortcutWhichOpensSignIn() {
        MainScreenTest.returningUser();
        Bundle answer = query();
        assertFalse(answer.getBoolean("islogin"));
        ArrayList<ShortcutIconInfo> shortcuts = answer.getParcelableArrayList("shortcut_list");
        assertEquals(1, shortcuts.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.BBS_landing), shortcuts.get(0).getTitle());

        Intent shortcut = shortcuts.get(0).getIntent();
        // Building and setting up the main screen from the shortcut intent is enough for it to
        // start sign-in straight away.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, shortcut).setup().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        System.out.println(login);
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().endsWith("LoginCloudActivity"));
    }

    @Test
    public void withTheMainScreenUpTheSignInShortcutOpensSignIn() throws Exception {
        MainScreenTest.returningUser();
        ActivityController<MainActivity_> running = fromLauncher();
        // NEW_TASK is added as a launcher adds it when starting a shortcut.
        Intent shortcut = query().<ShortcutIconInfo>getParcelableArrayList("shortcut_list").get(0).getIntent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As the system hands the launcher's start on: a standard main screen is made anew above the running one,
        // any other launch mode gives the start to the running one on top.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(shortcut.getComponent(), 0).launchMode;
        // Reads the declared launch mode instead of assuming one, so the test follows the manifest
        // either way.
        Activity shown = mode == ActivityInfo.LAUNCH_MULTIPLE
                ? Robolectric.buildActivity(MainActivity_.class, shortcut).setup().get() : running.newIntent(shortcut).get();
        Intent login = shadowOf(shown).getNextStartedActivity();
        // The assertion message is the intent, or "null" when nothing was started.
        assertTrue(String.valueOf(login), login != null && login.getComponent().getClassName().endsWith("LoginCloudActivity"));
    }

    @Test
    public void signedInTheLauncherGetsNoShortcutsAndOtherMethodsNoAnswer() {
        SignTest.signIn();
        Bundle answer = query();
        assertTrue(answer.getBoolean("islogin"));
        // A signed-in user gets no list at all, not an empty one.
        assertNull(answer.getParcelableArrayList("shortcut_list"));
        // A method name the provider does not handle is answered with null.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://com.draberen.bbs.forcetouch"), "other", null, null));
    }
}
