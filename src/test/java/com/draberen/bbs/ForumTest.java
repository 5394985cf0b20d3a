/*
 * Exercises the forum tab against the test server. Helpers go from the launcher to the tab's first
 * area grid and open a forum's thread list. Because Robolectric only records activity starts, a
 * helper builds the last started activity from its intent. Each test seeds the server's threads,
 * forums or types first. It then drives clicks, popup menus and drags, and waits with waitFor on
 * request fragments and idleUntil on adapter counts. The tests cover opening a thread, the digest
 * sort and type filter, paging, picture rows, and the sub-forum picker's memory of the last
 * choice.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.BugFeedbackActivity_;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.beans.ThreadBean;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ForumServer;

/** The forum tab, a forum's thread list and the bug-feedback sub-forum picker, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends AppTest {
    /** The first view under root that matches. */
    static View find(View root, Predicate<View> match) {
        // Depth-first in pre-order: the root is tested before its children, and children in index
        // order, so the first match in that order wins.
        if (match.test(root)) {
            return root;
        }
        // For a view that is not a ViewGroup the loop condition is false at once and no child is
        // visited.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing in this subtree matches.
        return null;
    }

    static View withText(View root, String text) {
        // The whole text must be equal; a view whose text only contains the given string does not
        // match.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The activity that from started last, built from its intent. */
    static Activity next(Activity from) {
        // This takes the record off Robolectric's queue, so each started activity is built once;
        // peekNextStartedActivity leaves the record in place.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test rather than being declared as a checked exception.
            throw new AssertionError(e);
        }
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The forum tab's grid of the first area, from the launcher. */
    static GridView forums() throws Exception {
        // Set before launch so that no first-start prompt covers the tab.
        MainScreenTest.returningUser();
        Activity main = fromLauncher().get();
        main.findViewById(R.id.bottom_tab_id_forum_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView areas = main.findViewById(R.id.recyclerView);
        // The tab loads its areas in the background; getChildAt(0) is only safe once exactly one
        // area row is laid out.
        idleUntil(() -> areas.getAdapter().getItemCount() == 1 && areas.getChildCount() == 1);
        return areas.getChildAt(0).findViewById(R.id.grid_forum_list);
    }

    /** The thread list that a tap on the forum at position opens. */
    static Activity threadList(int position) throws Exception {
        GridView grid = forums();
        shadowOf(grid).performItemClick(position);
        Activity list = next((Activity) grid.getContext());
        // The list's adapter is only set once the first page has arrived.
        idleUntil(() -> rows(list).getAdapter() != null);
        return list;
    }

    static ListView rows(Activity list) {
        return list.findViewById(R.id.pull_refresh_list);
    }

    static String subject(ListView rows, int position) {
        return ((ThreadBean) rows.getAdapter().getItem(position)).getSubject();
    }

    static Map<String, Object> thread(long tid) {
        // Thread ids are stored as Long and unboxed for the comparison; get() throws if no thread
        // has that tid.
        return server.threads.stream().filter(t -> ((Long) t.get("tid")) == tid).findFirst().get();
    }

    @Test
    public void theForumTabListsTheForumsAndATapOpensItsThreadsAndThenAThread() throws Exception {
        // Forum 3, the forum that grid position 1 opens, as the request awaited below shows.
        long tid = server.addThread(3, "fan", "Which phone to buy", "Body");
        GridView grid = forums();
        assertEquals("Community", ((TextView) ((View) grid.getParent()).findViewById(R.id.tv_title)).getText().toString());
        // The first area has five forums in the server's data.
        assertEquals(5, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(1);
        // Peeked, so that next() can still take the same record.
        Intent open = shadowOf((Activity) grid.getContext()).peekNextStartedActivity();
        assertEquals(GeneralThreadListActivity_.class.getName(), open.getComponent().getClassName());
        Activity list = next((Activity) grid.getContext());
        // Page 1 of fid 3, with no filter or order, 30 threads per page.
        waitFor("module=forumdisplay&fid=3&page=1&filter=&orderby=&tpp=30");
        ListView rows = rows(list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("Which phone to buy", subject(rows, 0));

        shadowOf(rows).performItemClick(0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity_.class.getName(), details.getComponent().getClassName());
        // The thread id travels to the details screen as the LoadTid extra.
        assertEquals(tid, details.getLongExtra("LoadTid", 0));
    }

    @Test
    public void theSortMenuShowsDigestThreadsAndATypeNarrowsThem() throws Exception {
        server.threadTypes.put(5, new java.util.LinkedHashMap<>(Map.of("1", "Question", "2", "Wish")));
        // Three threads in forum 5: one plain and two digest. Type 2 is shared by the plain thread
        // and the featured wish, so the digest sort leaves 2 rows and type 2 then leaves 1.
        long plain = server.addThread(5, "a", "Plain wish", "x");
        thread(plain).put("typeid", 2);
        long question = server.addThread(5, "b", "Featured question", "x");
        thread(question).putAll(Map.of("digest", 1, "typeid", 1));
        long wish = server.addThread(5, "c", "Featured wish", "x");
        thread(wish).putAll(Map.of("digest", 1, "typeid", 2));
        // Grid position 3 opens forum 5, the forum that holds these three threads.
        Activity list = threadList(3);
        ListView rows = rows(list);
        // All three show before any sort or filter.
        idleUntil(() -> rows.getAdapter().getCount() == 3);

        withText(list.findViewById(R.id.searchbar), list.getString(R.string.smt_sorting)).performClick();
        // Menu item 16 is chosen; the request awaited next pins which query that item must cause.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(16, 0);
        waitFor("filter=digest&orderby=digest&tpp=30&digest=1");
        // The digest sort drops the plain thread and leaves the two featured ones.
        idleUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(list.getString(R.string.header_sort_by_digest),
                ((TextView) list.findViewById(R.id.header_sort_tv)).getText().toString());

        TextView types = list.findViewById(R.id.searchbar_themes_select_tv);
        types.performClick();
        View panel = list.findViewById(R.id.searchbar_themes_select_content_rl);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        withText(panel, "Wish").performClick();
        // The chosen type narrows the digest list rather than replacing it: both filters are in
        // the same request.
        waitFor("typeid=2&digest=1");
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Featured wish", subject(rows, 0));
        assertEquals("Wish", types.getText().toString());
        // The type panel closes once a type is picked.
        idleUntil(() -> panel.getVisibility() == View.GONE);
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilNoneIsLeftAndAgainAfterPullingDownRefreshes() throws Exception {
        // Emptied so that only forum 6's threads are counted.
        server.threads.clear();
        // PAGE_SIZE + 1 threads: page 1 comes back full and page 2 holds exactly one.
        for (int i = 1; i <= ForumServer.PAGE_SIZE + 1; i++) {
            server.addThread(6, "p" + i, "Photo " + i, "x");
        }
        Activity list = threadList(4);
        ListView rows = rows(list);
        idleUntil(() -> rows.getAdapter().getCount() == ForumServer.PAGE_SIZE);

        // The last row is selected so that the upward drag reaches the load-more edge.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        // A negative dy drags upwards, which is a pull up.
        HomeTabTest.drag(list.findViewById(R.id.smart_refresh_layout), -300);
        waitFor("fid=6&page=2");
        idleUntil(() -> rows.getAdapter().getCount() == ForumServer.PAGE_SIZE + 1);
        // Threads come newest first, so Photo 1, added first, is the single row on page 2, at
        // index PAGE_SIZE.
        assertEquals("Photo 1", subject(rows, ForumServer.PAGE_SIZE));

        rows.setSelection(ForumServer.PAGE_SIZE);
        HomeTabTest.drag(list.findViewById(R.id.smart_refresh_layout), -300);
        // Page 3 comes back empty, and the app says so with a toast.
        idleUntil(() -> list.getString(R.string.loadmore_no_data).equals(ShadowToast.getTextOfLatestToast()));

        server.addThread(6, "late", "Newest photo", "x");
        rows.setSelection(0);
        // A positive dy is a pull down, which reloads from page 1 and brings the newest photo to
        // the top.
        HomeTabTest.drag(list.findViewById(R.id.smart_refresh_layout), 300);
        idleUntil(() -> "Newest photo".equals(subject(rows, 0)));

        rows.setSelection(rows.getAdapter().getCount() - 1);
        HomeTabTest.drag(list.findViewById(R.id.smart_refresh_layout), -300);
        // After the refresh, paging starts again: PAGE_SIZE + 2 threads give a full page 1 and two
        // rows on page 2.
        idleUntil(() -> rows.getAdapter().getCount() == ForumServer.PAGE_SIZE + 2);
    }

    @Test
    public void aForumOfStyleOneShowsItsThreadsWithTheirPictures() throws Exception {
        // Forum 0 in the server's list is the one at grid position 0, the forum the new thread is
        // posted to.
        server.forums.get(0).put("forum_style", "1");
        // The thread gets one image URL served by the same server.
        thread(server.addThread(2, "snap", "Sunset", "x")).put("images_url", List.of(server.url() + "/sunset.png"));
        ListView rows = rows(threadList(0));
        idleUntil(() -> rows.getChildCount() > 0);
        ViewGroup pictures = rows.getChildAt(0).findViewById(R.id.ll_img_container);
        // A row built without the picture container means the style was not applied.
        assertNotNull("not a picture row", pictures);
        // One image view per URL, added once the picture has loaded.
        idleUntil(() -> pictures.getChildCount() == 1);
    }

    @Test
    public void aForumWithSubForumsOpensThePickerWhichRemembersTheLastChoice() throws Exception {
        GridView grid = forums();
        // Grid position 2 opens the sub-forum picker instead of a thread list.
        shadowOf(grid).performItemClick(2);
        Intent open = shadowOf((Activity) grid.getContext()).peekNextStartedActivity();
        assertEquals(BugFeedbackActivity_.class.getName(), open.getComponent().getClassName());
        Activity picker = next((Activity) grid.getContext());
        ListView subs = picker.findViewById(R.id.list_result);
        // Three rows, after which the icons of fid 42 are requested.
        idleUntil(() -> subs.getAdapter() != null && subs.getChildCount() == 3);
        waitFor("action=ico&fid=42");
        assertEquals(picker.getString(R.string.forum_area_none),
                ((TextView) subs.getChildAt(0).findViewById(R.id.tv_bug_type)).getText().toString());

        shadowOf(subs).performItemClick(2);
        Intent forum = shadowOf(picker).getNextStartedActivity();
        assertEquals(GeneralThreadListActivity_.class.getName(), forum.getComponent().getClassName());
        // Row 2 leads to forum 42, passed as extra_fid.
        assertEquals(42, forum.getIntExtra("extra_fid", 0));

        // A fresh picker built from the same intent shows what the last one stored.
        Activity again = Robolectric.buildActivity(BugFeedbackActivity_.class, open).setup().get();
        ListView subsAgain = again.findViewById(R.id.list_result);
        idleUntil(() -> subsAgain.getChildCount() == 3);
        TextView recent = subsAgain.getChildAt(0).findViewById(R.id.tv_bug_type);
        // The first row now names the sub-forum chosen last time.
        assertEquals("App bugs", recent.getText().toString());
        recent.performClick();
        // A tap on the remembered row opens that same forum.
        assertEquals(42, shadowOf(again).getNextStartedActivity().getIntExtra("extra_fid", 0));
    }
}
