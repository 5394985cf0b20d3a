package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.ArrayList;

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
        AccountCache.getInstance().clearAccount();
    }

    /** The profile that an avatar in the home list opens, loaded. */
    private static Activity profileFromHomeList() throws Exception {
        HomeTabTest.threads(1);
        long uid = ((Number) server.threads.get(0).get("authorid")).longValue();
        server.profile(uid, "poster1").put("credits", 5);
        Activity main = HomeTabTest.mainScreen();
        ListView list = HomeTabTest.homeList(main);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_head_icon).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getLongExtra("uid", 0));
        Activity profile = Robolectric.buildActivity(OtherUserCenterActivity_.class, intent).setup().get();
        idleUntil(() -> "poster1".equals(((TextView) profile.findViewById(R.id.usercenter_name_tv)).getText().toString()));
        return profile;
    }

    private static View reportButton(Activity profile) {
        ArrayList<View> found = new ArrayList<>();
        profile.getWindow().getDecorView().findViewsWithText(found, profile.getString(R.string.hint_report), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void theProfileIsReadOnlyAndReportsTheUser() throws Exception {
        SignTest.signIn();
        Activity profile = profileFromHomeList();
        assertEquals("1", ((TextView) profile.findViewById(R.id.usercenter_themesnum_tv)).getText().toString());
        assertEquals("5", ((TextView) profile.findViewById(R.id.usercenter_creditsnum_tv)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.setting_container).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.usercenter_remind_list_rl).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.usercenter_logout_btn).getVisibility());

        reportButton(profile).performClick();
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("user", report.getStringExtra("report_type"));
        assertEquals(String.valueOf(server.threads.get(0).get("authorid")), report.getStringExtra("report_uid"));
        assertEquals("1", report.getStringExtra("allow_post_image"));
    }

    @Test
    public void reportingWithoutAnAccountAsksToSignInFirst() throws Exception {
        Activity profile = profileFromHomeList();
        reportButton(profile).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.usercenter_no_login_message_report), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(profile).getNextStartedActivity();
        while (login.getComponent() == null) { // the permission request comes first
            login = shadowOf(profile).getNextStartedActivity();
        }
        assertEquals("com.draberen.account.ui.activity.LoginCloudActivity", login.getComponent().getClassName());
    }
}
