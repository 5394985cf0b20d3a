/*
 * Drives the home tab of the main screen against the test server. Helpers reach the main screen
 * past the privacy prompt, refill the server's thread store, and send synthetic finger drags to
 * the refresh layout. The tests check the list's make-up: a header, hot news rows, then pages of
 * threads. They also check paging on pull up, refresh on pull down, a banner tap, the no-more
 * toast on an empty page, and a sort choice that reloads the list. Expected counts are written in
 * terms of ForumServer.PAGE_SIZE.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.beans.ThreadBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ForumServer;

/** The home tab of the main screen, reached from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTest {
    /** From the launcher through the splash to the main screen, the first-start privacy prompt accepted. */
    static Activity mainScreen() throws Exception {
        // Request counts and waitFor later see only what this launch asks for.
        StartTest.server.requests.clear();
        Activity main = fromLauncher().get();
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Accepted only when it is showing; a launch without a prompt goes straight on.
        if (privacy != null && privacy.isShowing()) {
            privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return main;
    }

    /** Runs the main looper until done holds (background work posts its results there). */
    /** A finger drag on a view, by dy pixels (negative is up). */
    static void drag(View view, float dy) {
        // Pending main-thread work is run first so the view is laid out before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag runs straight up or down through the view's centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves in quarter steps, 10 ms apart; with dy = -300, y moves by -75, -150, -225
            // and then -300 from the centre.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        // The finger lifts 50 ms after going down, at the full offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static ListView homeList(Activity main) {
        return main.findViewById(R.id.pull_refresh_list);
    }

    /** Puts n threads in the server's store, newest first. */
    static void threads(int n) {
        StartTest.server.threads.clear();
        for (int i = 1; i <= n; i++) {
            // Forum ids cycle with 2 + i % 3: i = 1 gives 3, i = 2 gives 4, i = 3 gives 2, so
            // threads spread over forums 2, 3 and 4.
            StartTest.server.addThread(2 + i % 3, "poster" + i, "Thread " + i, "Body " + i);
        }
    }

    @Test
    public void homeTabShowsTheServersListPagesOnRefreshesAndOpensAThread() throws Exception {
        // One thread more than a page, so that page 2 has exactly one row.
        threads(ForumServer.PAGE_SIZE + 1);
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("threadId", 1);
        news.put("title", "Hot news of the day");
        StartTest.server.hotNews.clear();
        StartTest.server.hotNews.add(news);
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", 1);
        banner.put("imgUrl", StartTest.server.url() + "/banner.png");
        banner.put("linkType", 1);
        banner.put("threadId", 5);
        StartTest.server.focusImages.clear();
        StartTest.server.focusImages.add(banner);

        Activity main = mainScreen();
        ListView list = homeList(main);
        // the header, one hot news row, then the first page of threads
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + ForumServer.PAGE_SIZE);
        assertEquals("Hot news of the day", ((ThreadBean) list.getAdapter().getItem(1)).getSubject());
        // Newest first: with 31 threads the first thread row is Thread 31.
        assertEquals("Thread 31", ((ThreadBean) list.getAdapter().getItem(2)).getSubject());
        ViewGroup tags = main.findViewById(R.id.home_hot_tags_container);
        assertEquals("General", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("Ideas", ((TextView) tags.getChildAt(4)).getText().toString());
        idleUntil(() -> main.findViewById(R.id.slide_focus_image) != null);
        main.findViewById(R.id.slide_focus_image).performClick();
        // The banner's threadId, 5, is handed on as LoadTid.
        assertEquals(5, shadowOf(main).getNextStartedActivity().getLongExtra("LoadTid", 0));

        list.setSelection(list.getAdapter().getCount() - 1);
        drag(main.findViewById(R.id.smart_refresh_layout), -300);
        StartTest.waitFor("action=index&page=2");
        idleUntil(() -> list.getAdapter().getCount() == 2 + ForumServer.PAGE_SIZE + 1);
        // Thread 1 is the oldest, so it lands last, alone on page 2.
        assertEquals("Thread 1", ((ThreadBean) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getSubject());

        long tid = StartTest.server.addThread(2, "late", "Newest thread", "Body");
        list.setSelection(0);
        drag(main.findViewById(R.id.smart_refresh_layout), 300);
        // After the refresh the newest thread sits at index 2, below the header and the hot news
        // row.
        idleUntil(() -> "Newest thread".equals(((ThreadBean) list.getAdapter().getItem(2)).getSubject()));

        shadowOf(list).performItemClick(2);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(tid, details.getLongExtra("LoadTid", 0));
    }

    @Test
    public void anEmptyPageSaysNoMoreAndTheSamePageIsAskedAgain() throws Exception {
        // Exactly one page with no hot news, so the list is the header plus PAGE_SIZE threads.
        threads(ForumServer.PAGE_SIZE);
        StartTest.server.hotNews.clear();
        StartTest.server.focusImages.clear();
        Activity main = mainScreen();
        ListView list = homeList(main);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + ForumServer.PAGE_SIZE);

        list.setSelection(list.getAdapter().getCount() - 1);
        drag(main.findViewById(R.id.smart_refresh_layout), -300);
        // Page 2 comes back empty and the app shows the no-more toast.
        idleUntil(() -> main.getString(R.string.loadmore_no_data).equals(ShadowToast.getTextOfLatestToast()));
        drag(main.findViewById(R.id.smart_refresh_layout), -300);
        // The page number is not advanced past an empty page, so a second pull asks for page 2
        // again.
        idleUntil(() -> StartTest.server.requests.stream().filter(r -> r.contains("action=index&page=2")).count() == 2);
        assertEquals(1 + ForumServer.PAGE_SIZE, list.getAdapter().getCount());
    }

    @Test
    public void aSortChoiceLoadsTheHomeListAgainAndEndsTheOverlay() throws Exception {
        // Three threads with no hot news give 4 rows: the header plus three.
        threads(3);
        StartTest.server.hotNews.clear();
        Activity main = mainScreen();
        ListView list = homeList(main);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View searchBar = main.findViewById(R.id.searchbar);
        ForumTest.withText(searchBar, main.getString(R.string.smt_sorting)).performClick();
        // Menu item 4 is chosen; the second index request awaited below is the reload it must
        // cause.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(4, 0);
        idleUntil(() -> StartTest.server.requests.stream().filter(r -> r.contains("action=index")).count() == 2);
        ViewGroup overlay = ((View) searchBar.getParent()).findViewById(R.id.progress_container);
        // The progress overlay is removed from its container once the reload ends.
        idleUntil(() -> overlay.getChildCount() == 0);
        assertEquals(4, list.getAdapter().getCount());
    }
}
