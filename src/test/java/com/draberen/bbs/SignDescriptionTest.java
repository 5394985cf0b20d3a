/*
 * Opens the user-center tab and taps the licence, privacy and sign-rules rows in turn. For each
 * row it builds the description screen that was started and checks the URL its web view loaded and
 * its title bar text. Each row gives the row's id name, the path expected after the server URL,
 * and the name of the title string. The second half reports a failed load through the page's
 * WebViewClient, then checks that the error panel shows, that tapping retry hides it and reloads
 * the same URL, and that full progress removes the progress fragment.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.draberen.bbs.activity.SignDescriptionActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smartisan.widget.TitleBar;

/** The licence, privacy and sign-in rules pages, opened from the user-center tab. */
@RunWith(RobolectricTestRunner.class)
public class SignDescriptionTest extends AppTest {
    /**
     * Searches only the direct children of the fragment container, and fails the test if none of
     * them is a WebView.
     */
    private static WebView page(Activity screen) {
        ViewGroup container = screen.findViewById(R.id.fragment_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) {
                return (WebView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no page");
    }

    @Test
    public void eachRowShowsItsPageFromThePageHostAndAFailedPageCanBeRetried() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[][] rows = {{"setting_app_license", "/docs/sm_bbs_policy_cn.html", "setting_app_license"},
                {"setting_privacy_policy", "/docs/sm_bbs_license_cn.html", "setting_privacy_policy"},
                {"usercenter_sign_list_description", "/static/sign_desc.html", "sign_deccription_title"}};
        for (String[] row : rows) {
            // getIdentifier turns the id name into a resource id; an unknown name gives 0, and the
            // lookup then finds no view.
            main.findViewById(main.getResources().getIdentifier(row[0], "id", main.getPackageName())).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(SignDescriptionActivity_.class, intent).setup().get();
            assertEquals(server.url() + row[1], shadowOf(page(screen)).getLastLoadedUrl());
            assertEquals(main.getString(main.getResources().getIdentifier(row[2], "string", main.getPackageName())),
                    ((TitleBar) screen.findViewById(R.id.title_bar)).getCenterTextView().getText().toString());
        }

        main.findViewById(R.id.setting_app_license).performClick();
        Activity screen = Robolectric.buildActivity(SignDescriptionActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = page(screen);
        // Reports an error for the last loaded URL, as the platform does when a load fails.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh_invalid_network_ll).getVisibility());
        screen.findViewById(R.id.refresh_invalid_network_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.refresh_invalid_network_ll).getVisibility());
        assertEquals(server.url() + "/docs/sm_bbs_policy_cn.html", shadowOf(page).getLastLoadedUrl());
        // Progress 100 marks the end of a load, and by then the fragment tagged "progress" must be
        // gone.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("progress"));
    }
}
