/*
 * Adjusts view bottom padding for the navigation bar on portrait delta devices that are not on an
 * external display. A NavigationBarCallback receives true for standard mode and false otherwise.
 * applyNavBarPadding calls it once and, when attaching, installs a SystemUiVisibilityListener that
 * calls it again through dispatchVisibilityChange whenever the system UI shows or hides the
 * navigation bar.
 */
package app.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import compat.ExtDisplayHelper;
import compat.InternalResourceHelper;

import smartisan.widget.letters.QuickBarEx;

public class NavigationBarHelper {

    /**
     * 0 means not yet read, so a dimension that resolves to 0 pixels is looked up again on each
     * call.
     */
    private static int cachedNavBarHeight = 0;

    public interface NavigationBarCallback {
        void applyNavigationBarPadding(boolean standardMode);
    }

    /**
     * Only views that implement NavigationBarCallback are handled; any other view is ignored.
     */
    public static void applyCallbackPadding(View view, boolean attach) {
        if (view instanceof NavigationBarCallback) {
            NavigationBarCallback callback = (NavigationBarCallback) view;
            applyNavBarPadding(view, callback, attach);
        }
    }

    /**
     * Standard mode needs both global settings at 0, and 0 is also the default when a setting is
     * absent; before API 17 the result is always false.
     */
    public static boolean hasStandardNavigationBar(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int navbar = Settings.Global.getInt(context.getContentResolver(),
                    "navigation_bar_mode", 0);
            int navfixed = Settings.Global.getInt(context.getContentResolver(),
                    "nav_fixed_mode", 0);

            return (navbar == 0) && (navfixed == 0);
        }
        return false;
    }

    public static boolean shouldAdjustForNavBar(Context context) {
        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isXtDisplay = ExtDisplayHelper.isValidExtDisplayId(context);
        boolean isDelta = DeviceTypeHelper.isDeltaDevice();

        // All three must hold: portrait orientation, no external display, and a delta device name.
        return !isXtDisplay && isPortrait && isDelta;
    }

    public static void setBottomPaddingWhenNavigationBarStatusChange(View view) {
        boolean needClip = false;
        View target = view;
        // A QuickBarEx is padded through its letter bar rather than through itself.
        if (view instanceof QuickBarEx) {
            target = ((QuickBarEx) view).getLetterBar();
        }
        if ((target instanceof ListView) || (target instanceof ScrollView)) {
            needClip = true;
        }
        // The bottom padding at call time becomes the fixed base, so calling this again after an
        // adjustment takes the adjusted value as the new base.
        int originalPadding = target.getPaddingBottom();
        applyNavBarPadding(target, new NavBarPaddingUpdater(originalPadding, target, needClip), true);
    }

    public static void applyNavBarPadding(View view, NavigationBarCallback callback, boolean attach) {
        if (view == null) {
            return;
        }

        Context ctx = view.getContext();
        boolean needsAdjust = shouldAdjustForNavBar(ctx);
        boolean hasCallback = callback != null;

        // Attaching installs a listener so that later bar changes re-pad the view, then applies
        // the current state at once.
        if (attach && needsAdjust && hasCallback) {
            view.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(callback));
            callback.applyNavigationBarPadding(hasStandardNavigationBar(ctx));
        } else {
            // Otherwise any listener is removed, and the padding is still brought to the current
            // state when an adjustment applies.
            view.setOnSystemUiVisibilityChangeListener(null);
            if (needsAdjust && hasCallback) {
                callback.applyNavigationBarPadding(hasStandardNavigationBar(ctx));
            }
        }
    }

    /**
     * Looks up the framework's internal navigation_bar_height dimension once and keeps its pixel
     * size.
     */
    public static int getNavigationBarHeight(Context context) {
        if (cachedNavBarHeight == 0) {
            int resId = InternalResourceHelper.getInternalResourceId("dimen", "navigation_bar_height");
            cachedNavBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        return cachedNavBarHeight;
    }

    public static void dispatchVisibilityChange(NavigationBarCallback callback, int vis) {
        // Only these two exact values have an effect. Any other combination of flags leaves the
        // padding as it is.
        if (vis == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            callback.applyNavigationBarPadding(false);
        } else if(vis == View.SYSTEM_UI_FLAG_VISIBLE) {
            callback.applyNavigationBarPadding(true);
        }
    }
}
