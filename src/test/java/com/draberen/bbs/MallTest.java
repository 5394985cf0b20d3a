/*
 * Checks the mall tab's web page. When signed in, the app trades the account's ticket with the
 * server for a session, sets it as a cookie for the mall URL, and loads the page with a Referer
 * header. When signed out, the page loads with no cookie and no session request. After a sign-in
 * that adds a token and sets the reload flag, reopening the tab trades the token instead. The
 * account cache is cleared after each test.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.account2.AccountCache;
import app.helper.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mall tab: its web page, with the account's session cookies when signed in. */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTest {
    /**
     * The page URL the tab must load, and the key the cookie is read under.
     */
    static final String MALL = "https://www.mall.example/#/shop";

    @After
    public void signOut() {
        // Clears the account so that one test's sign-in does not carry into the next.
        AccountCache.getInstance().clearAccount();
    }

    private static WebView openMall(Activity main) {
        main.findViewById(R.id.bottom_tab_id_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.web_container);
    }

    @Test
    public void signedInTheMallPageOpensWithTheSessionCookies() throws Exception {
        SignTest.signIn();
        Activity main = HomeTabTest.mainScreen();
        WebView page = openMall(main);
        waitFor("/v2/session/ticket/");
        idleUntil(() -> MALL.equals(shadowOf(page).getLastLoadedUrl()));
        // The cookie holds the session the server issued for the ticket.
        assertEquals("session=" + server.mallSessions.get(SignTest.TICKET), CookieManager.getInstance().getCookie(MALL));
        // The Referer is the mall origin over http, without the path.
        assertEquals("http://www.mall.example", shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void signedOutThePageOpensBareAndASignInWithATokenReloadsItWithCookies() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        WebView page = openMall(main);
        idleUntil(() -> MALL.equals(shadowOf(page).getLastLoadedUrl()));
        assertNull(CookieManager.getInstance().getCookie(MALL));
        // Signed out, no session request of any kind is made.
        assertFalse(server.requests.toString().contains("/v2/session/"));

        SignTest.signIn();
        AccountCache.getInstance().updateAccountInfo(null, null, SignTest.TICKET, "token-of-tester", null);
        PrefsHelper.setMallReloadFlag(main, true); // as the account's sign-in event sets it
        // The tab is left and opened again, so the flag is seen on reopening.
        main.findViewById(R.id.bottom_tab_id_hot_list).performClick();
        openMall(main);
        waitFor("/v2/session/access-token/"); // a token goes before the ticket
        idleUntil(() -> CookieManager.getInstance().getCookie(MALL) != null);
        // The session comes from the token, not from the ticket.
        assertEquals("session=" + server.mallSessions.get("token-of-tester"), CookieManager.getInstance().getCookie(MALL));
    }
}
