/*
 * Exercises TempFileProvider through the content resolver, the way an outside camera or crop app
 * reaches it. Writing to the bare scrapSpaceUri and then calling saveTempFile must yield a saved
 * file with the same bytes and must remove the temp path. A name appended to the URI must land
 * under the cache path, while an encoded ../ name must not yield a stream.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import com.draberen.bbs.data.TempFileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The temp-file provider that camera and crop apps write their picture through. */
@RunWith(RobolectricTestRunner.class)
public class TempFileTest {
    /**
     * Three bytes are enough, because the checks compare contents, not image data.
     */
    private static final byte[] PICTURE = {1, 2, 3};

    private static void write(Uri uri) throws Exception {
        // Writes through the application's content resolver rather than calling the provider
        // directly, so the provider is reached by URI as another app would reach it.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            out.write(PICTURE);
        }
    }

    @Test
    public void aCropAppWritesThroughTheScrapUriAndTheAppKeepsThePicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        write(TempFileProvider.scrapSpaceUri);
        // as the user center takes the cropped avatar
        Uri saved = TempFileProvider.saveTempFile(".jpg", null, app);
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(saved.getPath()).toPath()));
        // After saving, the temp path must no longer exist, so the picture is moved out, not left
        // behind.
        assertFalse(new File(TempFileProvider.getTempFilePath(app)).exists());
    }

    @Test
    public void aNamedFileIsWrittenInTheCacheFolderAndNoneOutsideIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        write(Uri.withAppendedPath(TempFileProvider.scrapSpaceUri, "shot.jpg"));
        assertArrayEquals(PICTURE, Files.readAllBytes(new File(TempFileProvider.getCachePath(app, "shot.jpg")).toPath()));
        // the provider gives no file: Robolectric hands back no stream where a device throws
        OutputStream outside = null;
        try {
            // Uri.encode turns the slash into %2F, so "../escaped.jpg" arrives as one path segment
            // that the provider has to resolve and refuse.
            outside = app.getContentResolver().openOutputStream(Uri.withAppendedPath(TempFileProvider.scrapSpaceUri, Uri.encode("../escaped.jpg")));
        } catch (FileNotFoundException refused) {
            // as on a device
        }
        assertNull(outside);
    }
}
