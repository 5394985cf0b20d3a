package com.draberen.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start for a person to look at (README): the launcher under Robolectric against the stand-in
 * server, then each screen it hands on to; a PNG of each screen shown goes to target/screens/.
 * Not a test: surefire runs it only when named, with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = StartTest.launch();
        for (int screen = 1; activity != null && screen <= 3; screen++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            save(activity.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName());
            // A dialog the screen shows (consent, plan) is saved too, then answered as a person would: OK.
            for (int shown = 0; shown < 3 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); shown++) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                save(dialog.getWindow().getDecorView(), screen + "-dialog-" + shown);
                View ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                        : dialog.findViewById(R.id.dialog_button_confirm);
                if (ok == null) {
                    break;
                }
                ok.performClick();
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                save(activity.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName() + "-" + shown);
            }
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) { // a permission request, not a screen
                next = shadowOf(activity).getNextStartedActivity();
            }
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("requests to the stand-in server: " + StartTest.server.requests);
    }

    private static void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown -> " + file);
    }
}
