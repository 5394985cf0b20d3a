/*
 * Drives the home header's daily sign-in button through three outcomes: a fresh sign-in, an answer
 * that today is already signed, and no account at all. signIn fills the account cache with the
 * shared ticket. signInKnown also registers that ticket with the server's account table and fires
 * the login-state callback. The @After signOut clears both the cache and the server's per-ticket
 * signed-day map, so no test inherits another's state. signButton waits for the unsigned label
 * before any click.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import app.account.AccountSdk;
import app.account2.AccountCache;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in from the home header, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignTest extends AppTest {
    /**
     * The one ticket every signed-in test shares; the server keys its signed-day map and its
     * favourites by it, so UserCenterTest and UserListsTest reuse it.
     */
    static final String TICKET = "ticket-of-tester";

    /** Signed in as the app's login leaves it (LoginCloudActivity.completeLogin): ticket and forum id cached and saved. */
    static void signIn() {
        AccountCache.getInstance().setAccountType(1);
        AccountCache.getInstance().updateAccountInfo(null, null, TICKET, null, null);
        AccountCache.getInstance().setUserIdAndHash(7, "hash-of-tester");
        AccountCache.getInstance().saveAccount();
    }

    /** Signed in with an account the account stand-in knows, and the app told of it, as the sign-in screen does. */
    static void signInKnown(String phone, String email, String name) {
        // Creates a user with the password "secret" and maps TICKET to it, so the server can
        // resolve the ticket the cache will hold.
        server.account.tickets.put(TICKET, server.account.addUser(phone, email, "secret", name));
        signIn();
        // Fired after signIn, so the callback runs with the ticket already cached.
        AccountSdk.getAccountCallBack().onLoginStateChanged(2, true);
    }

    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
        // signedDay maps a ticket to the yyyy-MM-dd day it signed; leaving it filled would turn
        // the next test's fresh sign into an already-signed answer.
        StartTest.server.signedDay.clear();
    }

    static TextView signButton(Activity main) throws Exception {
        TextView sign = main.findViewById(R.id.home_today_sign);
        // Waiting for the unsigned label keeps the click from landing before the screen has set up
        // the button.
        idleUntil(() -> main.getString(R.string.home_hot_tag_today_sign).equals(sign.getText().toString()));
        return sign;
    }

    @Test
    public void theSignButtonSignsTodayAndShowsTheServersWord() throws Exception {
        signIn();
        Activity main = HomeTabTest.mainScreen();
        TextView sign = signButton(main);

        sign.performClick();
        idleUntil(() -> "Signed in for today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.home_today_sign_sign_success), sign.getText().toString());
        // The server must hold today's date, as yyyy-MM-dd, against TICKET, which shows the click
        // reached it with the cached ticket.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), StartTest.server.signedDay.get(TICKET));
    }

    @Test
    public void anAlreadySignedAnswerMarksTheButtonSignedToo() throws Exception {
        signIn();
        Activity main = HomeTabTest.mainScreen();
        TextView sign = signButton(main);
        // signed meanwhile on another device
        StartTest.server.signedDay.put(TICKET, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        sign.performClick();
        idleUntil(() -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));
        // The already-signed answer must flip the label to the same success text as a fresh sign.
        assertEquals(main.getString(R.string.home_today_sign_sign_success), sign.getText().toString());
    }

    @Test
    public void withoutAnAccountTheButtonAsksToSignInFirst() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        TextView sign = signButton(main);

        sign.performClick();
        // With no account the click raises a dialog instead of a request.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.usercenter_no_login_message_sign),
                shadowOf(prompt).getMessage().toString());
        // The pause gives any request the click might have started time to arrive, so an empty
        // result for module=sign means the dialog alone answered.
        Thread.sleep(300);
        assertFalse(StartTest.server.requests.toString().contains("module=sign"));
    }
}
