/*
 * Checks the main screen's user-center tab with a signed-in tester: the profile and its counts,
 * changing the avatar from permission prompt through gallery pick and crop to upload, where each
 * settings row leads, and signing out when the server no longer knows the ticket. signIn sets up
 * the server side first (account, ticket, a profile with 42 credits, two friends, one thread) and
 * fills the account cache only at the end, so the tab's first requests find everything in place.
 * signIn, userCenter and answerPermissions are also called from other test classes. The @After
 * signOut clears the cached account between tests.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.account2.AccountCache;

import stubs.server.AccountServer;

import bbs.sharehelper.ShareDialog;

import com.draberen.bbs.activity.SignDescriptionActivity;
import com.draberen.bbs.activity.SignDescriptionActivity_;
import com.draberen.bbs.activity.UserExperienceActivity_;
import com.draberen.feedbackhelper.FeedbackActivity;

import java.io.OutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import smartisan.app.MenuDialog;
import smartisan.widget.WidgetIds;

/** The user-center tab of the main screen, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    /** The tester's account, signed in. */
    static AccountServer.User tester;

    /** Signs the tester in: an account with a thread, two friends and credits. */
    static AccountServer.User signIn() {
        // The uid comes from the account server, and the profile, friend and notice maps are keyed
        // by it.
        tester = server.account.addUser("13800000011", "tester@example.com", "secret", "tester");
        server.account.tickets.put(SignTest.TICKET, tester);
        server.profile(tester.uid, "tester").put("credits", 42);
        server.profile(8, "friend one");
        server.profile(9, "friend two");
        // Friends 8 and 9 are the two profiles made just above, so the tab should count 2.
        server.friends.put(tester.uid, Arrays.asList(8L, 9L));
        // Dropping threads from earlier tests leaves the tester with exactly one, so the thread
        // count reads 1.
        server.threads.clear();
        server.addThread(2, "tester", "My thread", "Mine");
        // The cache is filled last, once the server already knows TICKET.
        SignTest.signIn();
        return tester;
    }

    /** The main screen on the user-center tab. */
    static Activity userCenter() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Answers the permission prompt that the activity has put up, as a person would. */
    static void answerPermissions(Activity activity, boolean allow) {
        // Skips other for-result intents until the platform's permission request; the prompt must
        // already have been raised, or the queue runs out and the loop fails on a null.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.getAction())) {
            prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Left as all zeros, which is PERMISSION_GRANTED, when allowing; -1 is PERMISSION_DENIED.
        int[] results = new int[names.length];
        if (allow) {
            // Granting also changes the application's own permission state, so later permission
            // checks agree with the result delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, -1);
        }
        // Returns the result the way the permission activity does: the names plus one result per
        // name.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void theTabShowsTheSignedInUsersProfileAndCounts() throws Exception {
        signIn();
        Activity main = userCenter();
        TextView name = main.findViewById(R.id.usercenter_name_tv);
        idleUntil(() -> "tester".equals(name.getText().toString()));
        // Thread count 1, friend count 2 and credits 42 are what signIn put on the server.
        assertEquals("1", ((TextView) main.findViewById(R.id.usercenter_themesnum_tv)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.usercenter_friendsnum_tv)).getText().toString());
        assertEquals("42", ((TextView) main.findViewById(R.id.usercenter_creditsnum_tv)).getText().toString());
    }

    @Test
    public void changingTheAvatarAsksForStoragePicksCropsAndUploadsIt() throws Exception {
        signIn();
        Activity main = userCenter();
        idleUntil(() -> "tester".equals(((TextView) main.findViewById(R.id.usercenter_name_tv)).getText().toString()));
        answerPermissions(main, false); // the start's request, declined
        main.findViewById(R.id.uercenter_usericon_photo).performClick();
        // The avatar tap raises its own storage prompt, and this one is granted.
        answerPermissions(main, true);

        MenuDialog picker = (MenuDialog) ShadowDialog.getLatestDialog();
        ListView items = picker.getListView();
        items.getAdapter().getView(1, null, items).performClick(); // gallery
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The pick goes out wrapped in another intent, with the ACTION_PICK intent stored as its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/1"); // as a gallery answers
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The picked image's URI must be handed on unchanged to the crop action.
        assertEquals(picked, crop.getData());
        byte[] square = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        // the crop app writes its square into the output the app gave it
        try (OutputStream out = main.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(square);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload starts only after the crop result returns; the success toast marks its end,
        // and the server must then hold exactly the bytes written above.
        idleUntil(() -> main.getString(R.string.usercenter_upload_avater_success).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(square, tester.avatar);
    }

    /**
     * Taps a row, idles the main looper so the click's work runs, and returns the activity it
     * started, or null if there is none.
     */
    private static Intent opened(Activity main, int row) {
        main.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachSettingsRowDoesWhatItsCodeSays() throws Exception {
        signIn();
        Activity main = userCenter();
        // The licence and privacy rows open the description screen with a type extra; the
        // sign-rules row below opens it with none.
        assertEquals(SignDescriptionActivity.licenseKey, opened(main, R.id.setting_app_license).getStringExtra("type"));
        assertEquals(SignDescriptionActivity.privacyPolicyKey, opened(main, R.id.setting_privacy_policy).getStringExtra("type"));
        Intent rules = opened(main, R.id.usercenter_sign_list_description);
        assertEquals(SignDescriptionActivity_.class.getName(), rules.getComponent().getClassName());
        assertNull(rules.getStringExtra("type"));
        assertEquals(UserExperienceActivity_.class.getName(), opened(main, R.id.setting_ueimprove_plan).getComponent().getClassName());
        Intent feedback = opened(main, R.id.setting_feedback);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback is passed the app's own package name.
        assertEquals(main.getPackageName(), feedback.getStringExtra("package_name"));
        assertEquals(Uri.parse("https://www.company.example"), opened(main, R.id.setting_follow_website).getData());
        assertEquals(Uri.parse("http://ba.company.example"), opened(main, R.id.setting_follow_tieba).getData());

        // On OK, the follow row's menu copies a text to the clipboard instead of opening a page.
        main.findViewById(R.id.setting_follow_weibo).performClick();
        MenuDialog follow = (MenuDialog) ShadowDialog.getLatestDialog();
        follow.findViewById(WidgetIds.btn_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.getString(R.string.follow_weibo_content), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.setting_share).performClick();
        // Share only has to raise a ShareDialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.setting_clear_cache).performClick();
        // Clearing the cache reports that it has finished with a toast.
        idleUntil(() -> main.getString(R.string.clear_cache_finish).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTicketTheServerNoLongerKnowsSignsOut() throws Exception {
        AccountCache.getInstance().setAccountType(1); // signed in with a ticket that no account on the server holds
        AccountCache.getInstance().updateAccountInfo(null, null, "expired-ticket", null, null);
        AccountCache.getInstance().saveAccount();
        Activity main = userCenter();
        // Waits for the bindStatus request the tab makes with the cached ticket, then for the
        // sign-out that must follow and the switch to the login button.
        waitFor("action=bindStatus");
        idleUntil(() -> !AccountCache.getInstance().isLoggedIn());
        idleUntil(() -> main.findViewById(R.id.usercenter_login_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.usercenter_account_header).getVisibility());
    }
}
