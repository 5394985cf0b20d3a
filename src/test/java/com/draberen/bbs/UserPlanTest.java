/*
 * Robolectric tests of the first-start user-plan flow and the plan page. The first test accepts
 * the opening alert, checks that the plan dialog's agree box starts checked, follows the clickable
 * span to the plan page and closes it, then confirms and waits until the upload flag is set. The
 * second test has the report endpoint answer a plain "ok" and checks that the flag stays unset, so
 * the next start sends the stored choice again. The tests share the StartTest server's recorded
 * plan choices and the user preferences read through MainScreenTest.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.activity.UserExperienceActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import smartisan.widget.TitleBar;

/** The user-experience-plan dialog of the first start, the upload of the choice, and the plan page. */
@RunWith(RobolectricTestRunner.class)
public class UserPlanTest extends AppTest {
    /**
     * The flag that the app sets once its choice has reached the server; it reads false while the
     * key is absent.
     */
    private static boolean uploaded() {
        return MainScreenTest.userPrefs().getBoolean("prefs_key_userplan_choice_upload_state", false);
    }

    @Test
    public void firstStartAsksAndUploadsTheChoice() throws Exception {
        MainActivity_ main = fromLauncher().get();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the click, so the plan dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog plan = ShadowDialog.getLatestDialog();
        // Because the box starts checked, confirming without touching it sends an agreement.
        assertTrue(((CheckBox) plan.findViewById(R.id.dialog_userplan_agree_check)).isChecked());

        // the plan's name in the text opens the plan page, whose OK closes it again
        TextView text = (TextView) plan.findViewById(R.id.dialog_click_text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // Started intents come off a queue in order, so any without a component are skipped until
        // the explicit intent for the plan page.
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open.getComponent() == null) { // the permission request comes first
            open = shadowOf(main).getNextStartedActivity();
        }
        // The page is built from the very intent the span started, so the extras the dialog set
        // reach it.
        UserExperienceActivity_ page = Robolectric.buildActivity(UserExperienceActivity_.class, open).setup().get();
        // Under the default locale the English asset loads; the third test shows the Taiwan one.
        assertEquals("file:///android_asset/html/smartisan_experience_plan_content_en.html",
                shadowOf((WebView) page.findViewById(R.id.experience_plan_info)).getLastLoadedUrl());
        // Opened from the dialog, the page keeps user_experience_rl hidden.
        assertEquals(View.GONE, page.findViewById(R.id.user_experience_rl).getVisibility());
        ForumTest.withText(page.findViewById(R.id.title_bar), page.getString(R.string.ok)).performClick();
        assertTrue(page.isFinishing());

        plan.findViewById(R.id.dialog_button_confirm).performClick();
        // The dialog closes at once, before the upload finishes.
        assertFalse(plan.isShowing());
        // The upload does not finish on the test thread, so the test waits for the flag instead of
        // asserting it right away.
        idleUntil(UserPlanTest::uploaded);
        // The newest recorded choice belongs to this start; its fields are joined by "&", and the
        // trailing 1 marks an agreement.
        String choice = StartTest.server.planChoices.get(StartTest.server.planChoices.size() - 1);
        assertTrue(choice, choice.startsWith("agreement&android&com.draberen.bbs&") && choice.endsWith("&1"));
        SharedPreferences prefs = MainScreenTest.userPrefs();
        // The agreement is kept under a key named after the package, and first-enter is cleared so
        // the dialog is not shown again.
        assertTrue(prefs.getBoolean("com_draberen_bbs", false));
        assertFalse(prefs.getBoolean("prefs_key_first_enter", true));
    }

    @Test
    public void onlyOkNewlineCountsAndTheChoiceIsSentAgainNextStart() throws Exception {
        // These values describe a user who already answered and declined, so this start goes
        // straight to sending the pending choice.
        MainScreenTest.userPrefs().edit().putBoolean("prefs_key_networkprompt_enter", false)
                .putBoolean("prefs_key_first_enter", false).putBoolean("com_draberen_bbs", false).commit();
        // Clearing the recorded requests makes waitFor match only a request from this start.
        StartTest.server.requests.clear();
        // The report endpoint now answers "ok" with no newline, which must not count as success.
        StartTest.server.files.put("/report.html", "ok".getBytes("UTF-8"));
        try {
            fromLauncher();
            StartTest.waitFor("report.html?agreement");
            // Gives the app time to handle the reply before the check that the flag is still
            // unset.
            Thread.sleep(500);
            assertFalse(uploaded());
        } finally {
            // Removed in finally, so that later starts get the server's normal answer even if an
            // assertion fails.
            StartTest.server.files.remove("/report.html");
        }
        // Index at which the second start's choice will be recorded.
        int before = StartTest.server.planChoices.size();
        fromLauncher();
        idleUntil(UserPlanTest::uploaded);
        // The resent choice carries 0, the declined value stored in the preferences above.
        assertTrue(StartTest.server.planChoices.get(before).endsWith("&0"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void planPageFromSettingsFollowsTheCountry() {
        MainScreenTest.returningUser();
        // With IS_FROM_DIALOG false the page opens by the settings route, and the zh-rTW qualifier
        // selects the Taiwan asset.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserExperienceActivity_.class)
                .putExtra("smartisan.intent.extra.IS_FROM_DIALOG", false);
        UserExperienceActivity_ page = Robolectric.buildActivity(UserExperienceActivity_.class, intent).setup().get();
        // On this route the WebView is the scroll view's first child.
        ScrollView scroll = (ScrollView) page.findViewById(R.id.experience_plan_sv);
        assertEquals("file:///android_asset/html/smartisan_experience_plan_content_tw.html",
                shadowOf((WebView) scroll.getChildAt(0)).getLastLoadedUrl());
        ((TitleBar) page.findViewById(R.id.title_bar)).getLeftView(0).performClick();
        // The left title-bar view finishes the page.
        assertTrue(page.isFinishing());
    }
}
