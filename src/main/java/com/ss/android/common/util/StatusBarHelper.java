/*
 * Gives an activity a colored status bar on Lollipop and later: the window draws behind the system
 * bar and a fake status bar view carries the configured color. install() sets the window flags,
 * creates the fake bar, and wraps the window callback so a FullscreenWindowListener can hide it.
 * setupInsets() attaches an InsetsApplier to the content wrapper. Support flags are static, read
 * once from a Provider and shared by every instance; icon tint follows either the caller or, when
 * locked, the chosen color.
 */
package com.ss.android.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.registry.store.ServiceLocator;
import app.res3.ColorRes;
import app.ui.common.base.ViewIds;
import app.event.WindowAttributesCallback;
import app.ui.common.device.LightBarDevices;

public class StatusBarHelper {

    /**
     * supported starts true and lightIconsSupported false, and both keep those values if no
     * Provider is found; initialized is never reset, so the lookup runs at most once.
     */
    private static boolean supported = true, initialized, lightIconsSupported;

    // config
    private int statusBarColor;
    /**
     * Read by FullscreenWindowListener: when false, leaving fullscreen does not re-show the fake
     * bar.
     */
    boolean fitsSystemWindows;

    private boolean lightIconsDefault;
    private boolean lightIconsLocked;

    View fakeStatusBar;
    Activity activity;

    private boolean lightBarDevice = LightBarDevices.isLightBarDevice();

    public StatusBarHelper(Activity activity, Builder builder) {
        this.activity = activity;
        this.statusBarColor = builder.color;
        this.fitsSystemWindows = builder.fitsSystemWindows;
        this.lightIconsDefault = builder.lightIcons;
        this.lightIconsLocked = builder.lockLightIcons;
        if (builder.applyNow) {
            loadProvider();
        }
    }

    private static void loadProvider() {
        if (!initialized) {
            initialized = true;
            Provider provider = ServiceLocator.getInstance(Provider.class);
            if (provider != null) {
                supported = provider.isSupported();
                lightIconsSupported = provider.supportsLightIcons();
            }
        }
    }

    private void updateLightStatusBar() {
        if (!lightIconsLocked) {
            return;
        }
        // On a light-bar device the light-status-bar flag is always cleared, whatever the color.
        if (lightBarDevice) {
            setUseLightStatusBarInternal(false);
            return;
        }
        // statusBarColor holds a color resource id, so these are id comparisons: black, gallery,
        // red and transparent clear the flag, white sets it, and any other id leaves the tint as
        // is.
        if (statusBarColor == ColorRes.status_bar_color_black
                || statusBarColor == ColorRes.status_bar_color_gallery
                || statusBarColor == ColorRes.status_bar_color_red
                || statusBarColor == ColorRes.status_bar_color_transparent) {
            setUseLightStatusBarInternal(false);
        } else if (statusBarColor == ColorRes.status_bar_color_white) {
            setUseLightStatusBarInternal(true);
        }
    }

    public View getFakeStatusBar() {
        return fakeStatusBar;
    }

    public int getStatusBarHeight() {
        return DeviceUtils.getStatusBarHeight(activity);
    }

    // runtime reconfig
    public void setFitsSystemWindows(boolean value) {
        // The field updates on any real change, but the view is toggled only on Lollipop or later
        // when supported.
        if (fitsSystemWindows != value) {
            fitsSystemWindows = value;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && supported) {
                if (fakeStatusBar != null) {
                    fakeStatusBar.setVisibility(value ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && supported) {
            statusBarColor = color;
            updateLightStatusBar();
            if (fakeStatusBar != null) {
                fakeStatusBar.setBackgroundColor(activity.getResources().getColor(color));
            }
        }
    }

    public void setUseLightStatusBarInternal(boolean lightIcons) {
        StatusBarHelper.setLightStatusBar(activity.getWindow(), lightIcons);
    }

    public static boolean isSupported() {
        return supported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void setupInsets() {
        if (isSupported()) {
            // Hides the fake bar at once if the window is already fullscreen, since the listener
            // set up by install() acts on attribute changes; before install() fakeStatusBar is
            // null and this step does nothing.
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                if (fakeStatusBar != null) {
                    if (fakeStatusBar.getVisibility() != View.GONE) {
                        fakeStatusBar.setVisibility(View.GONE);
                    }
                }
            }
            View contentWrapper = activity.findViewById(ViewIds.content_view_wrapper);
            if (contentWrapper != null) {
                // InsetsApplier drops the top inset before the wrapper applies the rest.
                ViewCompat.setOnApplyWindowInsetsListener(contentWrapper, new InsetsApplier(this));
                //noinspection AndroidLintViewFitsSystemWindows
                contentWrapper.setFitsSystemWindows(true);
            }
        }
    }

    public void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (supported) {
                // Without light-icon support, unless the device natively tints dark icons on N or
                // later, the translucent-status flag is used; otherwise the bar is made
                // transparent and layout extends under it.
                if (!lightIconsSupported && (!DeviceUtils.isNativeDarkIconDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                fakeStatusBar = new View(activity);
                fakeStatusBar.setId(ViewIds.fake_status_bar);
                // Starts hidden when not fitting system windows; setFitsSystemWindows can show it
                // later.
                if (!fitsSystemWindows) {
                    fakeStatusBar.setVisibility(View.GONE);
                }
                // Runs after the view exists so its background is painted; it also applies the
                // locked tint logic.
                setStatusBarColor(statusBarColor);
                if (!lightIconsLocked) {
                    setUseLightStatusBarInternal(lightIconsDefault);
                }
                // Wraps the existing callback so attribute changes also reach
                // FullscreenWindowListener.
                activity.getWindow().setCallback(new WindowAttributesCallback(
                    activity.getWindow().getCallback(),
                    new FullscreenWindowListener(this)
                ));

            } else {
                // Clearing this flag leaves the status bar background to the system rather than
                // the window.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    /**
     * Sets lightBarDevice, repaints the fake bar with the current color and re-evaluates the
     * locked tint; true forces the flag cleared while icons are locked.
     */
    public void setLightStatusBarEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && supported) {
            lightBarDevice = enabled;
            if (fakeStatusBar != null) {
                fakeStatusBar.setBackgroundColor(activity.getResources().getColor(statusBarColor));
            }
            updateLightStatusBar();
        }
    }

    public static void setLightStatusBar(Window window, boolean lightIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && supported) {
            // Read-modify-write keeps every other system UI flag; true sets
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which the platform draws as dark icons.
            int oldFlags = window.getDecorView().getSystemUiVisibility();
            int flags = oldFlags;
            if (lightIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            if (DeviceUtils.isCustomRom()) {
                DeviceUtils.setCustomLightStatusBar(lightIcons, window);
            }
        }
    }

    public interface Provider {
        boolean isSupported();
        boolean supportsLightIcons();
    }

    /**
     * Defaults: white color, fitting system windows, no light icons, no lock, and applyNow true,
     * so the Provider is read on construction.
     */
    public static class Builder {
        private int color = ColorRes.status_bar_color_white;
        private boolean fitsSystemWindows = true;
        private boolean lightIcons, lockLightIcons, applyNow = true;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setLightIcons(boolean lightIcons) {
            this.lightIcons = lightIcons;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            this.fitsSystemWindows = fitsSystemWindows;
            return this;
        }
    }
}
