/*
 * Opens each list the user-center tab leads to and checks what it shows and where its rows go.
 * list taps a row, checks that the intent targets UserThreadListActivity_, and builds that
 * activity from the intent, because Robolectric records a started activity without running it. It
 * then waits until the list has the expected row count. notice builds one notice record in the
 * shape the server returns. Every test seeds the server before the tab is opened.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.account.AccountSdk;
import app.account2.AccountCache;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.OtherUserCenterActivity_;
import com.draberen.bbs.activity.UserThreadListActivity_;
import com.draberen.bbs.beans.ThreadBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ForumServer;

/** The signed-in user's lists, opened from the user-center tab: threads, replies, friends, notices, favourites and credits. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    /** The list screen that the user-center row opens, with its list once loaded. */
    static ListView list(Activity main, int row, int rows) throws Exception {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserThreadListActivity_.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UserThreadListActivity_.class, intent).setup().get();
        // Waiting for an exact count, not just a non-empty list, keeps a partly loaded page from
        // passing.
        idleUntil(() -> screen.findViewById(R.id.pull_refresh_list) != null
                && ((ListView) screen.findViewById(R.id.pull_refresh_list)).getCount() == rows);
        return screen.findViewById(R.id.pull_refresh_list);
    }

    private static Map<String, Object> notice(long tid, String type, String subject, String fromIdtype) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("tid", tid);
        // pid is tid times 10, so notice 2 points at post 20, as the notice test checks.
        notice.put("pid", tid * 10);
        notice.put("author", "friend one");
        notice.put("subject", subject);
        // The date in seconds, not milliseconds.
        notice.put("dbdateline", System.currentTimeMillis() / 1000L);
        notice.put("isnew", 1);
        notice.put("from_idtype", fromIdtype);
        notice.put("type", type);
        return notice;
    }

    @Test
    public void threadsRepliesAndFriendsListTheUsersOwnAndOpenThem() throws Exception {
        UserCenterTest.signIn();
        // A thread by friend one that carries the tester's reply, so the replies list gets one row
        // while My thread stays the tester's only thread.
        server.addReply(server.addThread(3, "friend one", "Their thread", "Theirs"), "tester", "My answer");
        Activity main = UserCenterTest.userCenter();
        idleUntil(() -> "tester".equals(((TextView) main.findViewById(R.id.usercenter_name_tv)).getText().toString()));

        ListView threads = list(main, R.id.usercenter_themes_ll, 1);
        assertEquals("My thread", ((ThreadBean) threads.getItemAtPosition(0)).getSubject());
        // Passing the row's view and position 0 runs the list's item listener as a tap would.
        threads.performItemClick(threads.getChildAt(0), 0, 0);
        Intent details = shadowOf((Activity) threads.getContext()).getNextStartedActivity();
        assertEquals(DetailsActivity_.class.getName(), details.getComponent().getClassName());
        // Index 1 of server.threads is the tester's thread, the one the click must open.
        assertEquals(server.threads.get(1).get("tid"), details.getLongExtra("LoadTid", -1));

        ListView replies = list(main, R.id.usercenter_replys_ll, 1);
        assertEquals("Their thread", ((ThreadBean) replies.getItemAtPosition(0)).getSubject());
        assertEquals("My answer", ((ThreadBean) replies.getItemAtPosition(0)).getRepliesBeans().get(0).getMessage());

        ListView friends = list(main, R.id.usercenter_friends_ll, 2);
        // Row 1 is friend two, uid 9; the profile is started from the application rather than the
        // list screen, so it is read from the application's queue.
        friends.getAdapter().getView(1, null, friends).findViewById(R.id.iv_head_icon).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity_.class.getName(), profile.getComponent().getClassName());
        assertEquals(9L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void noticesListPostsThenCommentsAndDeletedOnesOnlySaySo() throws Exception {
        server.notices.put(UserCenterTest.signIn().uid, Arrays.asList(notice(1, "post", "Replied to your thread", "post"),
                notice(2, "pcomment", "Commented on your reply", "pcomment"), notice(3, "post", "Your thread was deleted", "moderate_删除")));
        Activity main = UserCenterTest.userCenter();
        // Of the three rows, positions 0 and 1 hold the post notices (tids 1 and 3) and position 2
        // holds the comment (tid 2).
        ListView notices = list(main, R.id.usercenter_remind_list_rl, 3);
        assertEquals(3L, ((ThreadBean) notices.getItemAtPosition(1)).getTid()); // the posts' page first, then the comments
        assertEquals(2L, ((ThreadBean) notices.getItemAtPosition(2)).getTid());
        Activity screen = (Activity) notices.getContext();
        // Position 1 is the notice whose from_idtype marks its thread deleted, and tapping it only
        // toasts.
        notices.performItemClick(null, 1, 0);
        assertEquals(screen.getString(R.string.remind_tid_deteted_msg), ShadowToast.getTextOfLatestToast());
        notices.performItemClick(null, 2, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        // The comment notice, tid 2, carries pid 20, which is passed as JumpPid along with LoadTid
        // 2.
        assertEquals(20L, details.getLongExtra("JumpPid", 0));
        assertEquals(2L, details.getLongExtra("LoadTid", 0));
    }

    @Test
    public void removingAFavouriteTakesItsRowAwayWithAToast() throws Exception {
        UserCenterTest.signIn();
        long kept = server.addThread(2, "friend one", "Kept", "x");
        // Removed comes first in the ticket's favourites and Kept second; the list is a mutable
        // ArrayList so the server can drop an entry from it.
        server.favourites.put(SignTest.TICKET, new ArrayList<>(Arrays.asList(server.addThread(2, "friend one", "Removed", "x"), kept)));
        Activity main = UserCenterTest.userCenter();
        AccountSdk.getAccountCallBack().onLoginStateChanged(2, true); // as the sign-in screen leaves it
        ListView favourites = list(main, R.id.usercenter_favourite_list_rl, 2);
        // Taps the favourite button on row 0's view, the Removed thread.
        favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.listview_menugroup_favorite).performClick();
        idleUntil(() -> favourites.getCount() == 1);
        assertEquals("Kept", ((ThreadBean) favourites.getItemAtPosition(0)).getSubject());
        assertEquals(favourites.getContext().getString(R.string.details_unfav_success), ShadowToast.getTextOfLatestToast());
        // The server's list must now hold only Kept's tid.
        assertEquals(Arrays.asList(kept), server.favourites.get(SignTest.TICKET));
    }

    @Test
    public void myThreadsPullUpForThePageAfterAndPullDownForTheFirstAgain() throws Exception {
        UserCenterTest.signIn();
        // Exactly one page of the tester's threads on top of My thread from signIn: with a page
        // size of N, the first page shows N rows and the next page adds 1.
        for (int i = 1; i <= ForumServer.USER_PAGE_SIZE; i++) {
            server.addThread(2, "tester", "Mine " + i, "x");
        }
        ListView threads = list(UserCenterTest.userCenter(), R.id.usercenter_themes_ll, ForumServer.USER_PAGE_SIZE);
        View pull = ((Activity) threads.getContext()).findViewById(R.id.smart_refresh_layout);
        // Selects the last row, then drags upward to load the next page.
        threads.setSelection(ForumServer.USER_PAGE_SIZE - 1);
        HomeTabTest.drag(pull, -300);
        idleUntil(() -> threads.getCount() == ForumServer.USER_PAGE_SIZE + 1);
        // The extra row at index USER_PAGE_SIZE is My thread, the oldest of them.
        assertEquals("My thread", ((ThreadBean) threads.getItemAtPosition(ForumServer.USER_PAGE_SIZE)).getSubject());

        // With a newer thread on the server, a pull down from the top reloads only the first page:
        // the count drops back to one page and Newest leads it.
        server.addThread(2, "tester", "Newest", "x");
        threads.setSelection(0);
        HomeTabTest.drag(pull, 300);
        idleUntil(() -> threads.getCount() == ForumServer.USER_PAGE_SIZE);
        assertEquals("Newest", ((ThreadBean) threads.getItemAtPosition(0)).getSubject());
    }

    @Test
    public void creditsShowTheProfilesCount() throws Exception {
        UserCenterTest.signIn();
        Activity main = UserCenterTest.userCenter();
        // Waits until the tab shows 42 before tapping the credits row.
        idleUntil(() -> "42".equals(((TextView) main.findViewById(R.id.usercenter_creditsnum_tv)).getText().toString()));
        main.findViewById(R.id.usercenter_credits_ll).performClick();
        // Built straight from the started intent; with no list to count here, one idle lets the
        // screen fill in.
        Activity screen = Robolectric.buildActivity(UserThreadListActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        smartisan.widget.ListContentItemText credits = screen.findViewById(R.id.usercenter_credits_num);
        // The credits screen must show the profile's 42 as its subtitle.
        assertEquals("42", credits.getSubTitleView().getText().toString());
    }
}
