/*
 * Checks the picture viewer opened from a reply's images in thread details. The stub server serves
 * two generated PNGs whose URLs sit in a reply's HTML. The test taps the second picture and builds
 * the viewer from the started intent. It then checks that the page counter follows the pager, that
 * saving writes one PNG to external storage, and that sharing shows the share dialog. Before each
 * test, Glide's singleton and its disk cache are reset by reflection.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.PictureViewActivity_;

import bbs.sharehelper.ShareDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picture viewer, opened from a reply's pictures in thread details. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest extends AppTest {

    /** Glide and its disk cache outlive Robolectric's application and its folders; a new process has neither. */
    @Before
    public void freshGlide() throws Exception {
        // tearDown is reached by reflection and invoked with a null receiver as a static method.
        // This drops the Glide singleton, so the next use builds one for the current application.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The disk cache wrapper is a static field; nulling it means the next cache is created
        // under this test's folders.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
    }

    static String picture(String name) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60x40 RGB image encoded as PNG with ImageIO; only its decodability matters, not
        // its content.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // The server serves the bytes at this path, and the method returns the absolute URL for
        // the reply's HTML.
        server.files.put("/data/attachment/forum/" + name, png.toByteArray());
        return server.url() + "/data/attachment/forum/" + name;
    }

    @Test
    public void aReplysPicturesPageSaveAndShare() throws Exception {
        long tid = server.addThread(2, "asker", "Pictures", "Look below");
        String first = picture("first.png"), second = picture("second.png");
        // Each img inside its own div becomes one child of the reply row's picture strip.
        server.addReply(tid, "photographer", "Two shots<div class=\"img\"><img src=\"" + first + "\"></div>"
                + "<div class=\"img\"><img src=\"" + second + "\"></div>");
        DetailsActivity_ details = DetailsTest.open(DetailsTest.home(false));
        DetailsTest.waitForReply(details, 1, "Two shots");
        ListView replies = details.findViewById(R.id.pull_refresh_list);
        idleUntil(() -> replies.getChildCount() > 1);
        // Child 1 of the list is the first reply, below the thread itself; strip child 1 is the
        // second picture.
        ViewGroup strip = replies.getChildAt(1).findViewById(R.id.floor_images);
        strip.getChildAt(1).findViewById(R.id.floor_attach_image).performClick();

        PictureViewActivity_ viewer = Robolectric.buildActivity(PictureViewActivity_.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TextView title = viewer.findViewById(R.id.title_content);
        // "2/2" because the second of the two pictures was tapped; paging to item 0 gives "1/2".
        assertEquals("2/2", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.pic_view_pager)).setCurrentItem(0);
        assertEquals("1/2", title.getText().toString());

        // The write permission is granted before saving, since the image is written to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.save_btn).performClick();
        idleUntil(() -> viewer.getString(R.string.save_image_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved picture lands in a forum_bbs folder under external storage: one non-empty file
        // ending in .png.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "forum_bbs").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);

        viewer.findViewById(R.id.share_btn).performClick();
        // Sharing opens the share dialog rather than starting another screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
