/*
 * Checks the report-list screen reached from the user-center tab. Its first tab pages the user's
 * reports and its second tab lists violation records. The test fills the stub server with twelve
 * reports and one violation for the signed-in user. It builds the screen from the intent that the
 * user-center row starts, loads the next page by scrolling to the end and pulling the refresh
 * layout, and then switches tabs. The shared account cache is cleared after each test so later
 * tests start signed out.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.account2.AccountCache;

import com.draberen.bbs.activity.UserReportListActivity_;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smartisan.widget.ButtonGroup;

/** My reports and violation records, opened from the user-center tab. */
@RunWith(RobolectricTestRunner.class)
public class MyReportsTest extends AppTest {
    @After
    public void signOut() {
        // The account cache is a singleton shared by every test in the process.
        AccountCache.getInstance().clearAccount();
    }

    private static ListView list(Activity screen, String tag) {
        // Each tab is a fragment found by its tag, "report" or "illegal", and each has its own
        // record_list inside its view.
        return screen.getFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.record_list);
    }

    @Test
    public void reportsPageOnAndTheOtherTabShowsViolations() throws Exception {
        long uid = UserCenterTest.signIn().uid;
        long tid = ((Number) server.threads.get(0).get("tid")).longValue();
        // Clearing first makes the counts below exact: twelve reports give a first page of ten and
        // then all twelve.
        server.reports.clear();
        for (int i = 1; i <= 12; i++) { // as the report screen sends them; the last one dealt with since
            Map<String, String> report = new LinkedHashMap<>();
            report.put("report_type", "thread");
            report.put("report_data_id", String.valueOf(tid));
            report.put("report_reason", "Ads");
            report.put("reporter", String.valueOf(uid));
            // Only the twelfth report gets a different status string, the same one the violation
            // record carries.
            report.put("report_stat", i == 12 ? "已删除" : "正在处理");
            server.reports.add(report);
        }
        Map<String, Object> violation = new LinkedHashMap<>();
        violation.put("report_id", "30");
        violation.put("illegal_title", "My thread");
        violation.put("illegal_reason", "Attack");
        violation.put("illegal_stat", "已删除");
        violation.put("report_type", "thread");
        violation.put("finish_time", "2024-02-01");
        server.violations.put(uid, Collections.singletonList(violation));
        Activity main = UserCenterTest.userCenter();

        main.findViewById(R.id.usercenter_report_list_rl).performClick();
        Activity screen = Robolectric.buildActivity(UserReportListActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Ten of the twelve rows means only the first page has loaded, not the whole list.
        idleUntil(() -> list(screen, "report").getCount() == 10);
        // Row 0 shows the status string that only the twelfth report has, and the colour the
        // adapter gives that status.
        TextView stat = list(screen, "report").getAdapter().getView(0, null, null).findViewById(R.id.report_stat);
        assertEquals("已删除", stat.getText().toString());
        assertEquals(Color.parseColor("#CC3E39"), stat.getCurrentTextColor());
        View row = list(screen, "report").getAdapter().getView(0, null, null);
        assertEquals(screen.getString(R.string.report_thread), ((TextView) row.findViewById(R.id.report_type)).getText().toString());
        assertEquals("My thread", ((TextView) row.findViewById(R.id.report_title)).getText().toString());
        // Scrolls until the list cannot move further down, so the refresh layout sits at its
        // bottom edge before the pull.
        while (list(screen, "report").canScrollVertically(1)) { // the rows are not selectable: scrolled by hand
            list(screen, "report").scrollListBy(100);
        }
        // A drag of -300 pulls upward from the bottom, which asks for the next page; afterwards
        // all twelve reports are listed.
        HomeTabTest.drag(screen.getFragmentManager().findFragmentByTag("report").getView().findViewById(R.id.smart_refresh_layout), -300);
        idleUntil(() -> list(screen, "report").getCount() == 12);

        ((ButtonGroup) screen.findViewById(R.id.tab_groups)).getButton(1).performClick();
        // Idling the main looper lets the tab switch's fragment transaction run before the
        // violation list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> list(screen, "illegal").getCount() == 1);
        assertEquals("My thread", ((TextView) list(screen, "illegal").getAdapter().getView(0, null, null)
                .findViewById(R.id.report_title)).getText().toString());
        // The switch hides the report fragment instead of removing it, so it can still be found by
        // its tag.
        assertTrue(screen.getFragmentManager().findFragmentByTag("report").isHidden());
    }
}
