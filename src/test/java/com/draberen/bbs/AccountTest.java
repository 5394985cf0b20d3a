package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.account.StringIds;
import app.account2.AccountCache;

import com.draberen.account.ui.activity.LoginCloudActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AccountServer;

/** Sign-in, registration, sign-out and activation, from the user-center tab, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    /** The main screen with the user-center tab shown. */
    static Activity userCenter() throws Exception {
        MainScreenTest.returningUser();
        Activity main = HomeTabTest.mainScreen();
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen that the activity started last, built from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static LoginCloudActivity signIn(Activity main, String name, String password) {
        main.findViewById(R.id.usercenter_login_btn).performClick();
        LoginCloudActivity login = next(main, LoginCloudActivity.class);
        type(login, R.id.login_name, name);
        type(login, R.id.login_password, password);
        assertTrue(login.findViewById(R.id.login_ok_btn).isEnabled());
        login.findViewById(R.id.login_ok_btn).performClick();
        return login;
    }

    @Test
    public void signInWithPasswordFromTheUserCenter() throws Exception {
        AccountServer.User user = server.account.addUser("13800000001", "a@example.com", "secret1", "alice");
        Activity main = userCenter();
        LoginCloudActivity login = signIn(main, "13800000001", "secret1");

        idleUntil(login::isFinishing);
        idleUntil(() -> AccountCache.getInstance().getUserId() == user.uid);
        assertEquals(user, server.account.tickets.get(AccountCache.getInstance().getTicket()));
        waitFor("module=checkPost");
    }

    @Test
    public void aWrongPasswordIsRefusedAndSaysSo() throws Exception {
        server.account.addUser("13800000002", "b@example.com", "secret2", "bob");
        Activity main = userCenter();
        LoginCloudActivity login = signIn(main, "13800000002", "wrong-one");

        idleUntil(() -> main.getString(StringIds.PASSWORD_ERROR).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AccountCache.getInstance().isLoggedIn());
    }
}
