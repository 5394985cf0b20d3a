/*
 * Walks the report flows end to end against the server's recorded reports and uploads.
 * reportScreen opens a thread's details, waits until a reply has loaded, taps the toolbar report
 * button and builds the report activity from the intent that was started. picturePicker grants
 * storage permissions, taps the grid's single add tile, writes a small PNG at the path the test
 * will later hand back as the picked file, and returns the picker request so a test can answer it.
 * The account cache is cleared after each test so no sign-in carries over to the next.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.GridView;
import android.widget.ListView;

import app.account2.AccountCache;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.ReportActivity;

import smartisan.app.MenuDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reports from thread details, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTest {
    @After
    public void signOut() {
        AccountCache.getInstance().clearAccount();
    }

    /** The report screen that the report button of a thread's details opens. */
    static ReportActivity reportScreen() throws Exception {
        DetailsActivity_ details = DetailsTest.open(DetailsTest.home(true));
        // Waiting for "Answer 1" makes sure the thread has loaded before its report button is
        // used.
        DetailsTest.waitForReply(details, 1, "Answer 1");
        details.findViewById(R.id.toolbar_report_ib).performClick();
        // Robolectric records the start without launching anything, so the report screen is built
        // here from the recorded intent.
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** The picture picker that the report screen's add tile opens, with a screenshot saved as picture. */
    static ShadowActivity.IntentForResult picturePicker(ReportActivity report, File picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView pictures = report.findViewById(R.id.gd_problem_screen_shots);
        // Before any picture is added, the grid holds one child, the add tile; one added picture
        // makes the count two.
        idleUntil(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.grid_item).performClick();
        // mkdirs matters for paths with a subfolder such as Download/; the 40 by 30 RGB image
        // gives the screen a real file it can decode.
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The tile tap must have started the picker for a result, or this returns null.
        return shadowOf(report).getNextStartedActivityForResult();
    }

    @Test
    public void aThreadIsReportedWithAReasonAndAPicture() throws Exception {
        long tid = DetailsTest.threadWithReplies();
        ReportActivity report = reportScreen();
        // Picks the second reason row, which the test expects to be sent as report_reason "102".
        shadowOf((ListView) report.findViewById(R.id.options_list)).performItemClick(1);

        File picture = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        ShadowActivity.IntentForResult picker = picturePicker(report, picture);
        GridView pictures = report.findViewById(R.id.gd_problem_screen_shots);
        // Returning the file URI as the picker's OK result adds the picture to the grid.
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> pictures.getChildCount() == 2);

        report.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting asks for confirmation first; after the positive button, the screen finishes
        // and then shows the success toast.
        idleUntil(report::isFinishing);
        idleUntil(() -> report.getString(R.string.report_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.reports.get(0);
        assertEquals("thread", sent.get("report_type"));
        assertEquals(String.valueOf(tid), sent.get("report_data_id"));
        assertEquals("102", sent.get("report_reason"));
        // report_images[] holds an index into the server's uploads list, so the picture was
        // uploaded and referenced; a non-empty body shows its bytes arrived.
        assertTrue(server.uploads.get(Integer.parseInt(sent.get("report_images[]"))).length > 0);
    }

    @Test
    public void aPictureThatTheDownloadsProviderNamesByItsPathIsAdded() throws Exception {
        DetailsTest.threadWithReplies();
        ReportActivity report = reportScreen();
        File picture = new File(Environment.getExternalStorageDirectory(), "Download/screenshot.png");
        ShadowActivity.IntentForResult picker = picturePicker(report, picture);
        GridView pictures = report.findViewById(R.id.gd_problem_screen_shots);
        // the system's Downloads documents provider, whose ids on recent systems are "raw:" and the file's path
        String authority = "com.android.providers.downloads.documents";
        ComponentName provider = new ComponentName("com.android.providers.downloads", "DownloadStorageProvider");
        // Registers a provider under the Downloads documents authority and gives it the
        // documents-provider intent filter, so DocumentsContract treats the URI built below as a
        // document URI.
        ProviderInfo info = shadowOf(report.getPackageManager()).addProviderIfNotPresent(provider);
        info.authority = authority;
        shadowOf(report.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(report.getPackageManager()).addIntentFilterForProvider(provider, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The document id is "raw:" followed by picture.getPath(); the screen has to resolve it
        // back to the file for the grid to reach two children.
        Uri document = DocumentsContract.buildDocumentUri(authority, "raw:" + picture.getPath());
        shadowOf(report).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        idleUntil(() -> pictures.getChildCount() == 2);
    }

    @Test
    public void aReplyIsReportedFromItsRow() throws Exception {
        long tid = DetailsTest.threadWithReplies();
        DetailsActivity_ details = DetailsTest.open(DetailsTest.home(true));
        DetailsTest.waitForReply(details, 1, "Answer 1");
        ListView replies = details.findViewById(R.id.pull_refresh_list);
        // Waits until at least two rows exist, so that child 1 is present to tap.
        idleUntil(() -> replies.getChildCount() > 1);
        replies.getChildAt(1).findViewById(R.id.floor_btn_report).performClick();
        // The reason menu is the latest dialog, a MenuDialog whose list rows are the reasons.
        ListView reasons = ((MenuDialog) ShadowDialog.getLatestDialog()).getListView();
        idleUntil(() -> reasons.getChildCount() > 2);
        reasons.getChildAt(2).performClick(); // ads
        idleUntil(() -> details.getString(R.string.report_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        // Takes the last recorded report, since the list may already hold earlier ones.
        Map<String, String> sent = server.reports.get(server.reports.size() - 1);
        assertEquals("post", sent.get("report_type"));
        // The expected id is tid times 1000 plus 2; for tid 42 that gives 42002.
        assertEquals(String.valueOf(tid * 1000 + 2), sent.get("report_data_id"));
        assertEquals("101", sent.get("report_reason"));
    }
}
