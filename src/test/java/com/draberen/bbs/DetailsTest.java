package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.widget.SmartisanNumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Thread details opened from the home tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends AppTest {

    /** A thread of 25 replies at the top of the home list; gives back its tid. */
    static long threadWithReplies() {
        server.hotNews.clear();
        long tid = server.addThread(2, "asker", "Twenty-five replies", "The question");
        for (int i = 1; i <= 25; i++) {
            server.addReply(tid, "replier" + i, "Answer " + i);
        }
        return tid;
    }

    /** The main screen with the home list loaded. */
    static Activity home() throws Exception {
        Activity main = HomeTabTest.mainScreen();
        ListView list = HomeTabTest.homeList(main);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return main;
    }

    /** The details screen of the home list's first thread, opened as a tap on its row opens it. */
    static DetailsActivity_ openFirstThread() throws Exception {
        Activity main = home();
        shadowOf(HomeTabTest.homeList(main)).performItemClick(1);
        return Robolectric.buildActivity(DetailsActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The message of the reply at row i of the shown page, once it reads text. */
    static void waitForReply(Activity details, int row, String text) throws Exception {
        idleUntil(() -> {
            ListView list = details.findViewById(R.id.pull_refresh_list);
            return list != null && list.getAdapter() != null && list.getCount() > row
                    && text.equals(((RepliesBean) list.getItemAtPosition(row)).getMessage());
        });
    }

    @Test
    public void aThreadShowsItsRepliesPagesAndOrder() throws Exception {
        threadWithReplies();
        DetailsActivity_ details = openFirstThread();
        waitForReply(details, 1, "Answer 1");
        assertEquals("01", ((TextView) details.findViewById(R.id.detail_footer_page_sig_current)).getText().toString());
        assertEquals(" / 03", ((TextView) details.findViewById(R.id.detail_footer_page_sig_max)).getText().toString());

        details.findViewById(R.id.detail_footer_page_next_btn).performClick();
        waitForReply(details, 1, "Answer 10");
        assertEquals("02", ((TextView) details.findViewById(R.id.detail_footer_page_sig_current)).getText().toString());

        // newest first: the second page of the 25 replies starts at the sixteenth
        details.findViewById(R.id.detail_header_reply_select_order).performClick();
        waitForReply(details, 1, "Answer 16");

        details.findViewById(R.id.detail_footer_page_sig).performClick();
        ((SmartisanNumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.OK).performClick();
        waitFor("page=3&ordertype=1");
        waitForReply(details, 1, "Answer 6");
    }

    @Test
    public void aPostIsFoundOnItsPageAndShown() throws Exception {
        long tid = threadWithReplies();
        // as the reminder list opens a post (ThreadListFragment2.openThread)
        Intent intent = new Intent(home(), DetailsActivity_.class)
                .putExtra("JumpPid", tid * 1000 + 18).putExtra("LoadTid", tid);
        Activity details = Robolectric.buildActivity(DetailsActivity_.class, intent).setup().get();
        waitForReply(details, 1, "Answer 10");
        ListView list = details.findViewById(R.id.pull_refresh_list);
        idleUntil(() -> list.getFirstVisiblePosition() == 8);
        assertEquals("Answer 17", ((RepliesBean) list.getItemAtPosition(8)).getMessage());
    }
}
