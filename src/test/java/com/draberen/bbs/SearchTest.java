/*
 * Exercises the search bar shared by the home tab and the forum thread lists, using threads the
 * test adds to the server. openSearch finds the bar's text field, focuses it and waits for the dim
 * background, and search sets a word and sends an Enter press as a down event followed by an up
 * event. Tests then follow the server's request log for search pages and check the result list's
 * adapter and row taps. They also check how clearing, cancel, back and a tap on the dim background
 * close search or the type panel.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.beans.ThreadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ForumServer;

/** Search from the search bar over a thread list, against the stand-in server's threads. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {
    /** Taps the bar's search field and waits until search is open (the dim background shows). */
    static EditText openSearch(Activity screen) throws Exception {
        // ForumTest.find walks the bar's view tree and returns the first EditText.
        EditText field = (EditText) ForumTest.find(screen.findViewById(R.id.searchbar), v -> v instanceof EditText);
        field.requestFocus();
        idleUntil(() -> screen.findViewById(R.id.list_background).getVisibility() == View.VISIBLE);
        return field;
    }

    static void search(EditText field, String word) {
        field.setText(word);
        // Both key events are sent, since the field's listener may act on either one.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aWordFromTheHomeTabFindsTheThreadsThatHoldItAndClearingAndCancelEndTheSearch() throws Exception {
        // The word appears in this thread's subject and in the next thread's content, so both
        // should match.
        long first = server.addThread(3, "a", "Battery drains fast", "x");
        server.addThread(4, "b", "Camera", "The battery gets hot");
        Activity main = HomeTabTest.mainScreen();
        EditText field = openSearch(main);
        // The surrounding spaces and the lower case differ from the threads' text, yet both
        // threads are expected back.
        search(field, " battery ");
        waitFor("module=search&page=1");
        ListView results = main.findViewById(R.id.list_result_search);
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        // Results are expected in the server's order, which puts the later-added thread first.
        assertEquals("Camera", ((ThreadBean) results.getAdapter().getItem(0)).getSubject());
        shadowOf(results).performItemClick(1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity_.class.getName(), details.getComponent().getClassName());
        // Row 1 is the first-added thread, and its tid is passed in "LoadTid".
        assertEquals(first, details.getLongExtra("LoadTid", 0));

        ForumTest.withText(main.findViewById(R.id.searchbar), main.getString(R.string.search_clear)).performClick();
        assertEquals("", field.getText().toString());
        // Clearing empties the field and hides the results but keeps search open; cancel is what
        // closes it.
        assertEquals(View.GONE, results.getVisibility());
        View cancel = ForumTest.withText(main.findViewById(R.id.searchbar), main.getString(R.string.cancel));
        cancel.performClick();
        idleUntil(() -> main.findViewById(R.id.list_background).getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, cancel.getVisibility());
    }

    @Test
    public void pullingUpTheResultsLoadsTheirNextPageUntilNoneIsLeft() throws Exception {
        // One thread more than a page, so page 1 comes back full and page 2 holds a single thread.
        HomeTabTest.threads(ForumServer.PAGE_SIZE + 1);
        Activity main = HomeTabTest.mainScreen();
        search(openSearch(main), "thread");
        ListView results = main.findViewById(R.id.list_result_search);
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == ForumServer.PAGE_SIZE);

        // Selecting the last row lets the upward drag of 300 trigger load-more.
        results.setSelection(ForumServer.PAGE_SIZE - 1);
        HomeTabTest.drag(main.findViewById(R.id.smart_refresh_layout_search), -300);
        waitFor("module=search&page=2");
        idleUntil(() -> results.getAdapter().getCount() == ForumServer.PAGE_SIZE + 1);
        results.setSelection(ForumServer.PAGE_SIZE);
        HomeTabTest.drag(main.findViewById(R.id.smart_refresh_layout_search), -300);
        // Once every thread is loaded, the next pull shows the no-more-data toast, and a page 3
        // request is still expected to reach the server.
        idleUntil(() -> main.getString(R.string.loadmore_no_data).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("module=search&page=3");
    }

    @Test
    public void anEmptyWordSendsNothingAndATapOnTheDimmedListLeavesSearch() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        // A blank word is refused with a toast before any request is made.
        search(openSearch(main), "  ");
        assertEquals(main.getString(R.string.search_content_empty), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.list_background).performClick();
        idleUntil(() -> main.findViewById(R.id.list_background).getVisibility() == View.GONE);
        // Checked against the whole log, so no search request for any page was sent.
        assertFalse(server.requests.toString().contains("module=search"));
    }

    @Test
    public void backWithAForumsTypeChoiceOpenClosesItAndStaysOnTheForum() throws Exception {
        Activity list = ForumTest.threadList(0);
        View types = list.findViewById(R.id.searchbar_themes_select_tv);
        types.performClick();
        View panel = list.findViewById(R.id.searchbar_themes_select_content_rl);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        // Back must close the type panel and leave the forum list open.
        list.onBackPressed();
        idleUntil(() -> panel.getVisibility() == View.GONE && types.getVisibility() == View.VISIBLE);
        assertFalse(list.isFinishing());
    }
}
