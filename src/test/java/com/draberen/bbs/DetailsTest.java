/*
 * Drives the thread-details screen against the shared forum server. A 25-reply thread is put at
 * the top of the home list and opened as a row tap opens it. The tests then check paging and reply
 * order, favouriting through the user center's favourites list, a moderator's delete and bans, and
 * opening a thread straight at one post. The helpers chain: threadWithReplies seeds the server,
 * home waits for the home list and may sign in, open builds the details activity from the intent
 * the main screen started, and waitForReply runs the looper until a row reads a given text.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.activity.UserThreadListActivity_;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.widget.SmartisanNumberPicker;

import app.account2.AccountCache;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Thread details opened from the home tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    /** A thread of 25 replies at the top of the home list; gives back its tid. */
    static long threadWithReplies() {
        // Emptying the hot news leaves the new thread as the home list entry that open taps.
        server.hotNews.clear();
        long tid = server.addThread(2, "asker", "Twenty-five replies", "The question");
        // Replies read Answer 1 to Answer 25, so a row's message tells which reply, page and order
        // are shown.
        for (int i = 1; i <= 25; i++) {
            server.addReply(tid, "replier" + i, "Answer " + i);
        }
        return tid;
    }

    /** The main screen with the home list loaded; signed in as the sign-in screen leaves it (LoginCloudActivity.completeLogin). */
    static Activity home(boolean signedIn) throws Exception {
        Activity main = HomeTabTest.mainScreen();
        ListView list = HomeTabTest.homeList(main);
        // More than one row is needed because open taps position 1.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        if (signedIn) {
            SignTest.signInKnown("13800000009", "tester@example.com", "tester");
        }
        return main;
    }

    /** The details screen of the home list's first thread, opened as a tap on its row opens it. */
    static DetailsActivity_ open(Activity main) throws Exception {
        shadowOf(HomeTabTest.homeList(main)).performItemClick(1);
        // The click only records the started intent; building an activity from it is what opens
        // the details screen under Robolectric.
        return Robolectric.buildActivity(DetailsActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The message of the reply at row i of the shown page, once it reads text. */
    static void waitForReply(Activity details, int row, String text) throws Exception {
        idleUntil(() -> {
            // While a page loads, the list or its adapter may still be missing, so both are
            // checked before the row is read.
            ListView list = details.findViewById(R.id.pull_refresh_list);
            return list != null && list.getAdapter() != null && list.getCount() > row
                    && text.equals(((RepliesBean) list.getItemAtPosition(row)).getMessage());
        });
    }

    @Test
    public void aThreadShowsItsRepliesPagesAndOrder() throws Exception {
        threadWithReplies();
        DetailsActivity_ details = open(home(false));
        waitForReply(details, 1, "Answer 1");
        // Without a moderator ticket the manage buttons stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.manage_buttons_container).getVisibility());
        CheckBox favourite = details.findViewById(R.id.toolbar_favorite_ib);
        favourite.performClick(); // without an account
        // A signed-out tap leaves the box unchecked and shows the sign-in alert instead.
        assertFalse(favourite.isChecked());
        assertEquals(details.getString(R.string.usercenter_no_login_message_favorite),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Worked from the assertions: oldest first, page 2 starts at Answer 10, so page 1 holds
        // Answer 1 to 9; newest first the split counts down, Answer 25 to 17 on page 1, 16 on page
        // 2 and 6 on page 3.
        assertEquals("01", ((TextView) details.findViewById(R.id.detail_footer_page_sig_current)).getText().toString());
        assertEquals(" / 03", ((TextView) details.findViewById(R.id.detail_footer_page_sig_max)).getText().toString());

        details.findViewById(R.id.detail_footer_page_next_btn).performClick();
        waitForReply(details, 1, "Answer 10");
        assertEquals("02", ((TextView) details.findViewById(R.id.detail_footer_page_sig_current)).getText().toString());

        // newest first: the second page of the 25 replies starts at the sixteenth
        details.findViewById(R.id.detail_header_reply_select_order).performClick();
        waitForReply(details, 1, "Answer 16");

        // The page indicator opens a number-picker dialog; picking 3 and pressing OK requests page
        // 3, and the request still carries ordertype=1 after the order switch.
        details.findViewById(R.id.detail_footer_page_sig).performClick();
        ((SmartisanNumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.OK).performClick();
        waitFor("page=3&ordertype=1");
        waitForReply(details, 1, "Answer 6");
    }

    @Test
    public void aFavouriteShowsInTheFavouritesListUntilItIsRemoved() throws Exception {
        threadWithReplies();
        MainActivity_ main = (MainActivity_) home(true);
        DetailsActivity_ details = open(main);
        waitForReply(details, 1, "Answer 1");
        CheckBox favourite = details.findViewById(R.id.toolbar_favorite_ib);
        favourite.performClick();
        // Waits until the box is enabled again before its checked state and the toast are read.
        idleUntil(() -> favourite.isEnabled());
        assertTrue(favourite.isChecked());
        assertEquals(details.getString(R.string.details_fav_success), ShadowToast.getTextOfLatestToast());

        // the user center's favourites row
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        // The favourites row may not exist right after the tab switch, so it is waited for before
        // the click.
        idleUntil(() -> main.findViewById(R.id.usercenter_favourite_list_rl) != null);
        main.findViewById(R.id.usercenter_favourite_list_rl).performClick();
        Activity favourites = Robolectric.buildActivity(UserThreadListActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> favourites.findViewById(R.id.pull_refresh_list) != null);
        ListView list = favourites.findViewById(R.id.pull_refresh_list);
        assertEquals("Twenty-five replies", ((ThreadBean) list.getAdapter().getItem(0)).getSubject());

        shadowOf(list).performItemClick(0);
        // The favourites list opens details for a result, so the intent comes from the for-result
        // queue and the result is handed back below.
        ShadowActivity.IntentForResult opened = shadowOf(favourites).getNextStartedActivityForResult();
        DetailsActivity_ again = Robolectric.buildActivity(DetailsActivity_.class, opened.intent).setup().get();
        waitForReply(again, 1, "Answer 1");
        CheckBox unfavourite = again.findViewById(R.id.toolbar_favorite_ib);
        assertTrue(unfavourite.isChecked());
        unfavourite.performClick();
        idleUntil(() -> unfavourite.isEnabled());
        assertFalse(unfavourite.isChecked());
        assertEquals(details.getString(R.string.details_unfav_success), ShadowToast.getTextOfLatestToast());
        // The ticket's favourites on the server must be empty, so the removal reached the server
        // and not only the checkbox.
        assertTrue(server.favourites.get(SignTest.TICKET).isEmpty());
        again.finish();
        // The finished details screen's code and data are passed to the favourites list by hand;
        // the list then drops the thread, leaving zero rows.
        shadowOf(favourites).receiveResult(opened.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aModeratorDeletesAThreadAndItIsGoneFromTheList() throws Exception {
        // Listing the sign-in ticket as a moderator makes the signed-in user one, which shows the
        // manage buttons.
        server.moderators.add(SignTest.TICKET);
        long tid = threadWithReplies();
        MainActivity_ main = (MainActivity_) home(true);
        DetailsActivity_ details = open(main);
        waitForReply(details, 1, "Answer 1");
        assertEquals(View.VISIBLE, details.findViewById(R.id.manage_buttons_container).getVisibility());

        details.findViewById(R.id.delete_forum).performClick();
        // Confirms the delete dialog; the screen then finishes itself once the server has deleted
        // the thread.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor("module=deleteThread");
        idleUntil(details::isFinishing);
        assertEquals("The thread is deleted", ShadowToast.getTextOfLatestToast());
        ListView list = HomeTabTest.homeList(main);
        // Dragging the refresh layout reloads the home list, and the wait holds until row 1 is no
        // longer the deleted thread.
        HomeTabTest.drag(main.findViewById(R.id.smart_refresh_layout), 300);
        idleUntil(() -> tid != ((ThreadBean) list.getAdapter().getItem(1)).getTid());

        // opened again, as a push notification opens a thread (LibPushReceiver)
        Activity gone = Robolectric.buildActivity(DetailsActivity_.class, new Intent(main, DetailsActivity_.class).putExtra("LoadTid", tid)).setup().get();
        // Loading a deleted tid ends in the not-exist toast and a shown empty message.
        idleUntil(() -> "The thread does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void theBanButtonsBanSpeakingVisitingAndIpForTheDaysPicked() throws Exception {
        server.moderators.add(SignTest.TICKET);
        long tid = threadWithReplies();
        DetailsActivity_ details = open(home(true));
        waitForReply(details, 1, "Answer 1");
        // Each kind of ban is picked with its own day count, including 0; the server records kind,
        // tid and days in order.
        ban(details, R.id.forbid_post_reply, 3);
        ban(details, R.id.forbid_login, 0);
        ban(details, R.id.forbid_ip, 30);
        assertEquals(Arrays.asList("banSpeak " + tid + " 3", "banVisit " + tid + " 0", "banIP " + tid + " 30"), server.bans);
        // The last ban's toast names the thread's author as given to addThread.
        assertEquals("asker is banned", ShadowToast.getTextOfLatestToast());
    }

    private static void ban(Activity details, int button, int days) throws Exception {
        // Counting bans first lets the wait see exactly the new one; waiting too for the picker to
        // close keeps the next call's getLatestDialog from returning this dialog.
        int before = server.bans.size();
        details.findViewById(button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SmartisanNumberPicker) picker.findViewById(R.id.number_picker)).setValue(days);
        picker.findViewById(R.id.OK).performClick();
        idleUntil(() -> server.bans.size() > before && !picker.isShowing());
    }

    @Test
    public void aPostIsFoundOnItsPageAndShown() throws Exception {
        long tid = threadWithReplies();
        // as the reminder list opens a post (ThreadListFragment2.openThread)
        Intent intent = new Intent(home(false), DetailsActivity_.class)
                .putExtra("JumpPid", tid * 1000 + 18).putExtra("LoadTid", tid);
        Activity details = Robolectric.buildActivity(DetailsActivity_.class, intent).setup().get();
        // Opening at a post loads the page that holds it: page 2, whose row 1 is Answer 10.
        waitForReply(details, 1, "Answer 10");
        ListView list = details.findViewById(R.id.pull_refresh_list);
        // The list then scrolls so row 8 is first visible; on page 2 that row is Answer 17, seven
        // rows after Answer 10.
        idleUntil(() -> list.getFirstVisiblePosition() == 8);
        assertEquals("Answer 17", ((RepliesBean) list.getItemAtPosition(8)).getMessage());
    }
}
