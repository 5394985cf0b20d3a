/*
 * Walks the settings row that checks for an update. checkUpdate publishes build 61 as 1.6.4, which
 * theSameVersionIsNoUpdate expects to be reported as no update. It then grants storage, opens the
 * user-center tab and waits for the silent check made at start. Tests publish any newer build only
 * after that, so the tap's check is the first to see it. offer waits for a showing dialog naming
 * 1.6.5, and installer drains the started activities looking for one typed as an APK. A newer
 * build must download and reach the installer through a content URI; a changed md5 must end in the
 * downloader error, with no installer and no kept file.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check of the user-center tab's settings, against the stand-in config host. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTest {
    /** The main screen on the user-center tab, storage allowed at the start; then the check-update row tapped. */
    private static Activity checkUpdate() throws Exception {
        // Published before the screen starts, so the silent check at start already finds this
        // build.
        server.publishUpdate(61, "1.6.4", "installed build".getBytes("UTF-8"));
        Activity main = HomeTabTest.mainScreen();
        // Grants the storage request the main screen raises at start; answerPermissions needs that
        // prompt already queued.
        UserCenterTest.answerPermissions(main, true);
        main.findViewById(R.id.bottom_tab_id_user_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("/config/app/update/bbs.json"); // the start's silent check
        return main;
    }

    private static AlertDialog offer(Activity main) throws Exception {
        main.findViewById(R.id.setting_check_update).performClick();
        // Requiring a showing dialog that names 1.6.5 keeps an older dialog from being taken for
        // the offer.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.6.5"));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The installer that the app has started, if any (other started screens skipped). */
    private static Intent installer() {
        // Each getNextStartedActivity call removes one intent from the queue, so the loop drains
        // it up to the APK-typed intent or to null; any skipped intents are gone for later checks.
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if ("application/vnd.android.package-archive".equals(next.getType())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theSameVersionIsNoUpdate() throws Exception {
        Activity main = checkUpdate();
        main.findViewById(R.id.setting_check_update).performClick();
        idleUntil(() -> main.getString(R.string.no_updated_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Activity main = checkUpdate();
        byte[] apk = "build 62".getBytes("UTF-8");
        // Published after the start's check, so only the tap's check can see build 62.
        server.publishUpdate(62, "1.6.5", apk);
        AlertDialog offer = offer(main);
        assertEquals(main.getString(R.string.app_name), shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // install[0] is tested first so that installer(), which consumes intents, is not called
        // again once the intent is found.
        idleUntil(() -> install[0] != null || (install[0] = installer()) != null);
        // handed on as the app's FileProvider content, as a device's installer reads it
        assertEquals("content", install[0].getData().getScheme());
        // Reading back through the resolver shows the file behind the content URI holds exactly
        // the served bytes.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void aDownloadWhoseMd5DiffersIsDropped() throws Exception {
        Activity main = checkUpdate();
        server.publishUpdate(62, "1.6.5", "build 62".getBytes("UTF-8"));
        // Replaces the md5 in the published descriptor while leaving the served bytes as they are.
        server.update.put("md5", "00000000000000000000000000000000");
        offer(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> main.getString(R.string.system_downloader_err).equals(ShadowToast.getTextOfLatestToast()));
        // No installer and no 1.6.5.apk in the Download files folder: the rejected download leaves
        // nothing behind.
        assertNull(installer());
        assertFalse(new File(main.getExternalFilesDir("Download"), "1.6.5.apk").exists());
    }
}
