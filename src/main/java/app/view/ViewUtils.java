/*
 * Screen size, elevation and view-id helpers that use the platform API on newer releases and fall
 * back to older-compatible code otherwise.
 */
package app.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    public static void getRealScreenSize(Context context, Point size) {
        // From API 17 the display's real size is used; the fallback reads the resource display
        // metrics, which may leave out system bar areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getRealSize(size);
                return;
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        size.set(dm.widthPixels, dm.heightPixels);
    }

    public static void setElevationCompat(View view, float elevation) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(elevation);
        }
    }

    /**
     * Shared by all callers of the fallback path; the next id to hand out, starting at 1.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);
    public static int generateViewIdCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        // Retries until compareAndSet wins, so concurrent callers never get the same id. Ids wrap
        // within 1..0x00FFFFFF: a counter at 0x00FFFFFF returns that value and resets to 1.
        while (true) {
            final int id = viewIdCounter.get();
            int next = id + 1;
            if (next > 0x00FFFFFF) {
                next = 1;
            }
            if (viewIdCounter.compareAndSet(id, next)) {
                return id;
            }
        }
    }

}
