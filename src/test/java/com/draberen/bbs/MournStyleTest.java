/*
 * Checks the mourning (grey) look, which the main screen turns on or off from a switch value the
 * stub server serves in its config files. Each test sets that switch and opens the main screen. It
 * then polls until the status bar colour settles and compares the saved preference and the title
 * bar's background drawable with the grey or the normal resources.
 */
package com.draberen.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.draberen.bbs.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mourning (grey) theme, switched by the config host when the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MournStyleTest extends AppTest {
    @Test
    public void theSwitchNamedByTheConfigTurnsTheGreyThemeOn() throws Exception {
        // The value 1 is the one that turns grey on. The server must hold it before the main
        // screen fetches its config.
        StartTest.server.mournStyleSwitch = 1;
        Activity main = HomeTabTest.mainScreen();
        // Waiting for both config requests ensures the screen has read the switch before the
        // colour is polled below.
        StartTest.waitFor("/config/mourn_style.json");
        StartTest.waitFor("/config/mourn_style_switch.json");
        int grey = main.getResources().getColor(R.color.status_bar_grey_color);
        idleUntil(() -> main.getWindow().getStatusBarColor() == grey);
        assertTrue(AppPrefs.isMournStyleSwitch(main));
        // the open tab's title bar turns grey with it
        View titleBar = main.findViewById(R.id.title_bar);
        assertEquals(R.drawable.titlebar_bg_grey, shadowOf(titleBar.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSwitchOtherThanOneTurnsItOffAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The preference starts on, so the test shows that a non-1 switch clears it, not merely
        // that it was never set.
        AppPrefs.setMournStyleSwitch(app, true);
        StartTest.server.mournStyleSwitch = 0;
        Activity main = HomeTabTest.mainScreen();
        int normal = main.getResources().getColor(R.color.status_bar_color);
        // Both conditions are polled together because the bar colour and the saved flag can change
        // at different idle steps.
        idleUntil(() -> main.getWindow().getStatusBarColor() == normal && !AppPrefs.isMournStyleSwitch(app));
        assertEquals(normal, main.getWindow().getStatusBarColor());
        assertEquals(R.drawable.titlebar_bg, shadowOf(main.findViewById(R.id.title_bar).getBackground()).getCreatedFromResId());
    }
}
