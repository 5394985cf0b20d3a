/*
 * Builds ShareDialog over a bare activity and registers one installed app, NOTES, that accepts
 * ACTION_SEND for plain text and images. share shows the dialog and idles the looper so the pager
 * fills, then clicks the first grid cell, checks that the sheet closed and returns the intent the
 * activity started. The text test expects the share prefix string followed by the subject, a space
 * and the link. The image test writes three bytes under the cache dir, shares their FileProvider
 * URI, and checks that the target can read them back through the content resolver.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import bbs.sharehelper.ShareDialog;
import bbs.sharehelper.model.ShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The share sheet: a thread goes out as its link, a picture as an image that the target can read. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Registered only by shareTarget, so a started intent with this component shows the tap went
     * to this target.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
    private Activity activity;

    /** One app on the device that takes shared text and images. */
    @Before
    public void shareTarget() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(NOTES);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // CATEGORY_DEFAULT is required because implicit activity queries only match filters that
        // declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(NOTES, filter);
    }

    /** Shows the sheet and taps its first target (Robolectric lists it for the clone user 10 too). */
    private Intent share(ShareDialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        GridView page = (GridView) ((ViewPager) dialog.findViewById(R.id.share_viewPager)).getChildAt(0);
        // getView builds the first cell from the adapter, not from a laid-out child, and that cell
        // is then clicked.
        page.getAdapter().getView(0, null, page).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aThreadIsSharedAsItsLink() {
        // as the thread's details screen builds it
        String url = "http://bbs.example/thread-42-1-1.html";
        Intent sent = share(new ShareDialog(activity, ShareDialog.ShareType.TEXT_ARTICLE,
                new ShareContent("Welcome thread", url, url, null, "First post")));
        assertEquals(NOTES, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/*", sent.getType());
        // For example, the prefix, then "Welcome thread ", then the URL.
        assertEquals(activity.getString(R.string.weibo_share_string) + "Welcome thread " + url, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPictureIsSharedAsAnImageTheTargetCanRead() throws Exception {
        // as the picture viewer shares the picture it has downloaded
        File picture = new File(activity.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The authority has to match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.draberen.bbs.provider", picture);
        Intent sent = share(new ShareDialog(activity, ShareDialog.ShareType.IMAGE, uri.toString()));
        assertEquals(NOTES, sent.getComponent());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // A count of 3 available bytes shows the stream reached the file that was written
            // above.
            assertEquals(3, in.available());
        }
    }
}
