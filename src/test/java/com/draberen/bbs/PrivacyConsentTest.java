/*
 * Drives a first start of the main screen from the launcher and checks both answers to the privacy
 * consent dialog against the server's request log. consentDialog asserts the starting state that
 * both tests share: the dialog is up and not cancelable, the phone-state permission was asked for
 * with its request code, and no index request was sent. For that last check to mean anything, each
 * test clears the server's requests before launching. Accepting must store the consent, load the
 * index and go on to the next dialog, while quitting must finish the screen, leave
 * UserUtils.getNetworkPromotFirst() true and load nothing.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.draberen.bbs.activity.MainActivity_;
import com.draberen.bbs.activity.SignDescriptionActivity;
import com.draberen.bbs.activity.SignDescriptionActivity_;
import com.draberen.bbs.utils.UserUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The first start's privacy consent and permission request (BaseActivity), on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest extends AppTest {
    /** The main screen of a first start, with its consent dialog up and nothing loaded yet. */
    private static AlertDialog consentDialog(MainActivity_ main) {
        // Takes the most recent alert dialog, so it has to be called right after launch, before
        // any other dialog shows.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.privacy_policy_dialog_title), shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The permission list is only checked for containing READ_PHONE_STATE, so other
        // permissions may be asked for in the same request.
        assertEquals(0x7e5, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Checked against the text of the whole request log, so it only holds if the log was
        // cleared before launch.
        assertFalse(StartTest.server.requests.toString().contains("action=index"));
        return dialog;
    }

    @Test
    public void okStoresTheConsentAndTheAppGoesOn() throws Exception {
        // Clearing first makes the no-index check in consentDialog a check on this start alone.
        StartTest.server.requests.clear();
        MainActivity_ main = fromLauncher().get();
        AlertDialog consent = consentDialog(main);
        TextView message = (TextView) shadowOf(consent).getView();
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        // The first clickable span in the dialog's message is the policy link, and tapping it
        // starts the policy page; Robolectric records started intents in order, and the loop below
        // skips ones without a component.
        Intent policy = shadowOf(main).getNextStartedActivity();
        while (policy.getComponent() == null) { // the permission request comes first
            policy = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SignDescriptionActivity_.class.getName(), policy.getComponent().getClassName());
        // The page learns which document to show from the type extra.
        assertEquals(SignDescriptionActivity.privacyPolicyKey, policy.getStringExtra(SignDescriptionActivity.typeKey));

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's posted work before the dialog state and the
        // stored flag are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());
        assertFalse(UserUtils.getNetworkPromotFirst());
        // waitFor returns once the server has seen an index request, which shows that accepting
        // resumed loading.
        StartTest.waitFor("action=index");
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(consent, next);
        // The following dialog is identified by its agree checkbox.
        assertTrue(next.isShowing() && next.findViewById(R.id.dialog_userplan_agree_check) != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void quitLeavesWithoutConsent() throws Exception {
        StartTest.server.requests.clear();
        MainActivity_ main = fromLauncher().get();
        consentDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(UserUtils.getNetworkPromotFirst());
        // The fixed pause gives any background load time to reach the server, so the absence of an
        // index request below is meaningful; a request that arrives later than this would go
        // unseen.
        Thread.sleep(300);
        assertFalse(StartTest.server.requests.toString().contains("action=index"));
    }
}
