/*
 * Checks another user's profile screen, opened by tapping an author's avatar in the home list. A
 * shared helper seeds one thread, gives its author a name and credits, and optionally signs in. It
 * then follows the avatar's intent, checks its target and uid extra, and builds the profile from
 * it. One test checks the read-only layout and drives the report flow through the report screen to
 * the stub server. The other checks that, without an account, the report button asks the user to
 * sign in and leads to the login screen.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.account2.AccountCache;

import com.draberen.bbs.activity.OtherUserCenterActivity_;
import com.draberen.bbs.activity.ReportActivity;

import smartisan.widget.editor.SimpleEditor;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Another user's profile, opened from a list's avatar, and its report button. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterTest extends AppTest {
    @After
    public void signOut() {
        // The account cache is shared across tests, so each test ends signed out.
        AccountCache.getInstance().clearAccount();
    }

    /** The profile that an avatar in the home list opens, loaded; signed in on the main screen or not. */
    private static Activity profileFromHomeList(boolean signedIn) throws Exception {
        // One seeded thread; its author becomes the profile opened below.
        HomeTabTest.threads(1);
        long uid = ((Number) server.threads.get(0).get("authorid")).longValue();
        // Credits of 5 are what the profile's credits counter is later expected to show.
        server.profile(uid, "poster1").put("credits", 5);
        Activity main = HomeTabTest.mainScreen();
        if (signedIn) {
            // Sign-in happens once the main screen is up, before the avatar is tapped.
            SignTest.signInKnown("13800000012", "r@example.com", "reporter");
        }
        ListView list = HomeTabTest.homeList(main);
        // The adapter counts two rows for the single thread; the avatar is taken from row 1, the
        // thread's row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_head_icon).performClick();
        // The next started activity is read from the application's shadow, not from the main
        // screen's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getLongExtra("uid", 0));
        Activity profile = Robolectric.buildActivity(OtherUserCenterActivity_.class, intent).setup().get();
        // The author's name showing means the profile data has arrived from the server.
        idleUntil(() -> "poster1".equals(((TextView) profile.findViewById(R.id.usercenter_name_tv)).getText().toString()));
        return profile;
    }

    /** The next screen the activity started (its permission request left aside). */
    private static Intent startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Started intents without a component, such as a permission request, are consumed and
        // skipped until one that names a screen comes up.
        while (next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static View reportButton(Activity profile) {
        ArrayList<View> found = new ArrayList<>();
        // The button is matched by its text. The assertion requires exactly one view with that
        // text anywhere in the window.
        profile.getWindow().getDecorView().findViewsWithText(found, profile.getString(R.string.hint_report), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void theProfileIsReadOnlyAndReportsTheUser() throws Exception {
        Activity profile = profileFromHomeList(true);
        // One thread and 5 credits, as seeded in the helper.
        assertEquals("1", ((TextView) profile.findViewById(R.id.usercenter_themesnum_tv)).getText().toString());
        assertEquals("5", ((TextView) profile.findViewById(R.id.usercenter_creditsnum_tv)).getText().toString());
        // The settings, reminder list and logout controls of one's own profile are hidden on
        // another user's profile.
        assertEquals(View.GONE, profile.findViewById(R.id.setting_container).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.usercenter_remind_list_rl).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.usercenter_logout_btn).getVisibility());

        reportButton(profile).performClick();
        Intent report = startedScreen(profile);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the type "user", the author's id as a string, and "1" for
        // allowing a picture.
        assertEquals("user", report.getStringExtra("report_type"));
        assertEquals(String.valueOf(server.threads.get(0).get("authorid")), report.getStringExtra("report_uid"));
        assertEquals("1", report.getStringExtra("allow_post_image"));

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        // The first reason in the options list is picked.
        shadowOf((ListView) screen.findViewById(R.id.options_list)).performItemClick(0);
        ((SimpleEditor) screen.findViewById(R.id.et_problem_description)).getEditor().setText("Sends ads to everyone");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report screen finishing marks that the send went through.
        idleUntil(screen::isFinishing);
        // The most recent entry in the server's report list is the one this screen just sent.
        Map<String, String> sent = server.reports.get(server.reports.size() - 1);
        assertEquals("user", sent.get("report_type"));
        assertEquals(report.getStringExtra("report_uid"), sent.get("report_uid"));
        assertEquals("Sends ads to everyone", sent.get("report_detail"));
    }

    @Test
    public void reportingWithoutAnAccountAsksToSignInFirst() throws Exception {
        Activity profile = profileFromHomeList(false);
        reportButton(profile).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Without an account, the report button shows a sign-in prompt instead of starting the
        // report screen.
        assertEquals(profile.getString(R.string.usercenter_no_login_message_report), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the start of the login screen run after the positive button's tap.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = startedScreen(profile);
        // The login screen is compared by its class name as a string.
        assertEquals("com.draberen.account.ui.activity.LoginCloudActivity", login.getComponent().getClassName());
    }
}
