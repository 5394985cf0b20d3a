/*
 * Placeholder sidebar hooks: both void methods do nothing, getSidebarModeState always returns 0
 * and isSidebarStub always returns false, so callers behave as if no sidebar exists.
 */
package app.view;

import android.content.Context;
import android.view.View;

import java.io.File;

public class SidebarStubHelper {

    public static void stubSetSequence(View view, Context context, CharSequence title) {
    }

    public static int getSidebarModeState() {
        return 0;
    }

    public static void stubAttachFile(View view, Context context, File file, String name) {
    }
    public static boolean isSidebarStub(Context context) {
        return false;
    }
}
