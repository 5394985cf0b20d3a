/*
 * Drives app feedback end to end. It reaches FeedbackActivity from the main screen's user-center
 * tab, fills in the description and e-mail, and adds a screenshot by answering the picker's
 * result. It then submits and runs the ReliableUploader service that the submit started. One test
 * reads the report the server stored for a valid address. The other uses a refused address and
 * checks four attempts, no stored report, and a screen that stays open.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.draberen.feedbackhelper.FeedbackActivity;
import com.draberen.feedbackhelper.upload.ReliableUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smartisan.widget.editor.SimpleEditor;

/** App feedback from the user-center tab: description, e-mail and a screenshot, sent to the stand-in feedback host. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTest {
    /** The feedback screen opened from the user-center tab, filled in with a screenshot and sent; the upload service it starts, running. */
    private static FeedbackActivity send(String email) throws Exception {
        // Emptied first so that index 0 and the request counts below relate only to this send.
        server.feedback.clear();
        server.requests.clear();
        Activity main = HomeTabTest.mainScreen();
        // The permission request is answered before any tab is used.
        UserCenterTest.answerPermissions(main, true);
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        // Lets the tab's fragment build its views so that setting_feedback can be found.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setting_feedback).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built here from that same intent.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        ((SimpleEditor) feedback.findViewById(R.id.et_problem_description)).getEditor().setText("The list does not refresh 100% of the time");
        ((SimpleEditor) feedback.findViewById(R.id.feedback_user_info_email)).getEditor().setText(email);
        GridView shots = feedback.findViewById(R.id.gd_problem_screen_shots);
        // With no screenshot yet, position 0 is the add cell; its view comes straight from the
        // adapter, not from the grid's children.
        shots.getAdapter().getView(0, null, shots).findViewById(R.id.grid_item).performClick(); // the add cell
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The started intent carries the real request inside EXTRA_INTENT, and that inner intent's
        // action is checked.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A real 20×30 PNG is written so the app has an image file to read; its name is what the
        // report's file list must show.
        File screenshot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screen.png");
        screenshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered for the same request intent, with the file's Uri as data.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
        assertEquals(2, shots.getAdapter().getCount()); // the screenshot and the add cell

        feedback.findViewById(R.id.feedback_submit).performClick();
        // Submitting works off the main thread, so the looper is run until the service start is
        // recorded.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ReliableUploader.class.getName(), upload.getComponent().getClassName());
        // Robolectric records startService without running it; the service is built and started
        // here with flags 0 and start id 1.
        Robolectric.buildService(ReliableUploader.class, upload).create().startCommand(0, 1);
        return feedback;
    }

    @Test
    public void feedbackWithAScreenshotIsSentAndTheScreenCloses() throws Exception {
        FeedbackActivity feedback = send("tester@example.com");
        // The screen finishes only after the upload has succeeded.
        idleUntil(feedback::isFinishing);
        Map<String, Object> report = server.feedback.get(0);
        assertEquals("The list does not refresh 100% of the time", report.get("description"));
        assertEquals("tester@example.com", report.get("email"));
        assertEquals(feedback.getPackageName(), report.get("package_name"));
        assertEquals(Collections.singletonList("screen.png"), report.get("files"));
        // Only the version prefix is fixed.
        assertTrue(String.valueOf(report.get("app_version")).startsWith("1.6"));
    }

    @Test
    public void aRefusedReportIsTriedFourTimesThenTheScreenStays() throws Exception {
        FeedbackActivity feedback = send("not an address");
        // The progress dialog closes once all attempts are over.
        idleUntil(() -> !feedback.progressView.isShowing());
        // Four requests to the feedback endpoint: the refused report was sent four times in all.
        assertEquals(4, server.requests.stream().filter(r -> r.endsWith("/feedback/struct")).count());
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedback.isEmpty());
    }
}
