/*
 * Launches the app as its launcher would and checks how the splash screen handles the screen
 * endpoint. With the screen flag at 0, the splash records that no image is enabled, stamps its
 * last download time, hands over to the main activity and finishes itself. With the flag at 1 and
 * an image URL, a first start saves the URL and enables it, and a second start fades from the
 * bundled logo into the downloaded image. Each test sets the server fields before launch, because
 * the splash asks for its screen while starting up.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.draberen.bbs.activity.MainActivity_;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app as its launcher starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void splashAsksForItsScreenAndHandsOnToTheMainScreen() throws Exception {
        server.screenFlag = 0;
        Activity splash = launch();
        assertTrue(splash.findViewById(R.id.logo_bg).isShown());

        // After the request arrives, the short sleep lets its answer come back, and idling the
        // main looper for three seconds runs delayed main-thread work before the hand-off is
        // checked.
        waitFor("module=app&action=screen");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        SharedPreferences prefs = splash.getPreferences(0);
        // Flag 0 must store enabler as false; the default of true makes a missing write fail the
        // check.
        assertFalse(prefs.getBoolean("enabler", true));
        assertTrue(prefs.getLong("last_download_time", 0) > 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextStartShowsTheSplashImageTheServerNamed() throws Exception {
        // A 40x60 solid red bitmap, saved as lossless PNG and served at /splash/today.png; native
        // graphics mode makes the bitmap hold real pixels to compress and read back.
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.files.put("/splash/today.png", png.toByteArray());
        server.screenFlag = 1;
        server.screenImage = server.url() + "/splash/today.png";
        Activity first = launch();
        // The first start only downloads and records, so the test waits until pic_url holds the
        // served URL.
        idleUntil(() -> server.screenImage.equals(first.getPreferences(0).getString("pic_url", "")));
        assertTrue(first.getPreferences(0).getBoolean("enabler", false));

        // The next start fades from the bundled logo into the image saved from the server.
        ImageView logo = launch().findViewById(R.id.logo_bg);
        idleUntil(() -> logo.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the transition is the drawable the fade ends on; layer 0 is the logo it
        // starts from.
        Drawable shown = ((TransitionDrawable) logo.getDrawable()).getDrawable(1);
        Bitmap image = ((GlideBitmapDrawable) shown).getBitmap();
        // Samples the centre pixel, away from any edge blending that scaling could add.
        int pixel = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // the image cache (BBSGlideModule's) keeps the image as a JPEG: red within a step
        assertTrue(Color.red(pixel) > 250 && Color.green(pixel) < 5 && Color.blue(pixel) < 5);
    }
}
