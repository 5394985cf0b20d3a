/*
 * Checks that the main screen asks the server whether a signed-in user may post. With no ban
 * CommonUtils.checkCanPost ends true; with a ban stored under the sign-in ticket it ends false and
 * the ban text shows as a toast; after the ban is lifted, a pause and resume of the main screen
 * asks again and the answer turns true. The account cache and the server's ban map are reset after
 * each test.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.UserUtils;

import app.account2.AccountCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The posting-permission check the main screen makes for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CheckPostTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
        StartTest.server.postBans.clear();
    }

    @Test
    public void aSignedInUserWithoutBanMayPost() throws Exception {
        SignTest.signIn();
        HomeTabTest.mainScreen();
        StartTest.waitFor("module=checkPost");
        // The answer arrives while the looper runs, so the looper is run until the result is
        // recorded before checkCanPost is read.
        idleUntil(UserUtils::isUserCheckPostResultSet);
        assertTrue(CommonUtils.checkCanPost());
    }

    @Test
    public void aBanIsShownOnPostingAndAskedAgainOnReturn() throws Exception {
        SignTest.signIn();
        StartTest.server.postBans.put(SignTest.TICKET, "Posting is closed for you until Monday");
        ActivityController<MainActivity_> main = fromLauncher();
        StartTest.waitFor("module=checkPost");
        idleUntil(UserUtils::isUserCheckPostResultSet);
        assertFalse(CommonUtils.checkCanPost());
        assertEquals("Posting is closed for you until Monday", ShadowToast.getTextOfLatestToast());

        StartTest.server.postBans.clear();
        // Emptying the request log makes the next waitFor match only the check sent on resume, not
        // the one from the first start.
        StartTest.server.requests.clear();
        main.pause().resume();
        StartTest.waitFor("module=checkPost");
        // Waits until the can-post flag turns true, which only the repeated check can bring about.
        idleUntil(UserUtils::getUserCanPostOrReply);
        assertTrue(CommonUtils.checkCanPost());
    }
}
