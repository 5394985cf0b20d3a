/*
 * Looks up the window manager's default display and reports whether it is a secondary, non-default
 * display.
 */
package bbs.sharehelper.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    public static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        return windowManager.getDefaultDisplay();
    }

    public static boolean isExternalDisplay(Context context) {
        Display display = getDisplay(context);
        int displayId = display.getDisplayId();
        // An id of -1 (invalid) is treated as not external.
        return displayId != -1 && displayId != Display.DEFAULT_DISPLAY;
    }
}
