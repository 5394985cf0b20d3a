/*
 * Swaps the Resources of an activity or context between the app's own set and a set loaded from a
 * night-mode plugin package. cacheResources records each context's current resources in a weak
 * map. applyNightMode later picks the cached day or night set, loading and caching the night set
 * on first use, and writes it into the context by reflection. A one-time metadata check turns off
 * all swapping for apps that declare their own night-mode support.
 */
package com.ss.android.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.core.PluginAppConfig;
import com.bytedance.frameworks.plugin.core.PluginPaths;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;
import com.bytedance.frameworks.plugin.reflect.ReflectFields;
import com.bytedance.frameworks.plugin.reflect.ReflectUtils;
import com.bytedance.frameworks.plugin.res.PluginResources;
import com.ss.android.common.app.AbsApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public class NightModeHelper {
    /**
     * Weak keys let a destroyed context and its cached sets be collected; a context with no entry
     * can only receive freshly loaded night resources, which then go uncached.
     */
    private static WeakHashMap<Context, ResourceHolder> resourcesCache = new WeakHashMap<>();
    private static int nightModeState = 0; // 0, not checked yet; 1, app declares SUPPORT_NIGHTMODE, nothing is swapped; 2, resources are swapped


    public static boolean isNightMode(Configuration conf) {
        if (conf == null) {
            return false;
        }
        // UI_MODE_NIGHT_MASK (0x30) and UI_MODE_NIGHT_YES (0x20) combine to 0x20, so only the
        // night-yes bit counts: a night-no mode of 0x10 gives 0 and false.
        int mode = (conf.uiMode)
                & Configuration.UI_MODE_NIGHT_MASK
                & Configuration.UI_MODE_NIGHT_YES;
        return mode != 0;
    }

    public static void cacheResources(Context context) {
        ResourceHolder holder = resourcesCache.get(context);
        if (holder == null) {
            holder = new ResourceHolder();
            resourcesCache.put(context, holder);
        }
        // Overwritten on every call, so the day set is whatever the context held at the latest
        // call; day restores read only this field, so call it before any swap.
        holder.appResources = context.getResources();
    }

    public static void applyNightMode(Context context, boolean night) {
        // State 1 means the app handles night mode itself, so every later call returns here
        // untouched.
        if (context == null || nightModeState == 1) {
            return;
        }
        String packageName = context.getPackageName();
        if (PluginPackageManagerFacade.isPluginPackage(packageName)) {
            return;
        }
        if (nightModeState == 0) {
            try {
                ApplicationInfo info = AbsApplication.getInst().getPackageManager().getApplicationInfo(AbsApplication.getInst().getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getInt("SUPPORT_NIGHTMODE") == 1) {
                    nightModeState = 1;
                    return;
                } else {
                    nightModeState = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This path is later handed to the plugin config; it becomes the night plugin path only
        // when night resources are freshly loaded, otherwise it stays the app's own.
        String sourceDir = context.getApplicationInfo().sourceDir;
        ResourceHolder holder = resourcesCache.get(context);
        Resources resource = null;
        if (holder != null) {
            resource = night ? holder.nightResources : holder.appResources;
        }
        // Night resources are built once per cached context; later night calls reuse
        // holder.nightResources and skip the load.
        if (resource == null && night) {
            if (PluginPackageManagerFacade.isPluginEnabled("com.ss.android.night")) {
                String nightPath = PluginPaths.getSourcePath("com.ss.android.night", PluginPackageManagerFacade.getApplicationEnabledSetting("com.ss.android.night"));
                if (!TextUtils.isEmpty(nightPath)) {
                    sourceDir = nightPath;
                    Resources nightResources = loadResourcesFromPath(context.getResources(), nightPath);
                    resource = PluginResources.wrap(context, nightResources);
                    if (holder != null) {
                        holder.nightResources = resource;
                    }
                }
            }
        }
        // If night was asked for but no plugin resources were found, the cached day set is applied
        // instead.
        if (resource == null && holder != null) {
            resource = holder.appResources;
        }
        if (resource != null && context.getResources() != resource) {
            PluginAppConfig.getRef().setApplicationSourceDir(sourceDir);
            if (context instanceof Activity) {
                try {
                    Activity activity = (Activity) context;
                    // After the resources are replaced, the theme fields are cleared and the
                    // manifest theme id is re-applied, so styled attributes resolve against the
                    // new set.
                    ReflectFields.writeField(activity,"mResources", resource);
                    ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(new ComponentName(activity.getPackageName(), activity.getClass().getName()), 0);
                    if (null != activityInfo) {
                        ReflectFields.writeField(activity,"mTheme", null);
                        ReflectFields.writeField(activity,"mThemeResource", 0);
                        activity.setTheme(activityInfo.getThemeResource());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // For any other context the resources are written into the base context read
                    // from its mBase field.
                    Context mBase = (Context) ReflectFields.readField(context,"mBase");
                    ReflectFields.writeField(mBase,"mResources", resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a Resources over a new AssetManager holding the given APK path, with res's display
     * metrics and configuration so density and locale match; returns null if any reflective step
     * throws.
     */
    private static Resources loadResourcesFromPath(Resources res, String path) {
        try {
            AssetManager asm = AssetManager.class.newInstance();
            Method addAssetPath = ReflectUtils.findMethod(AssetManager.class, "addAssetPath", new Class[]{String.class});

            if (addAssetPath != null) {
                if (!TextUtils.isEmpty(path)) {
                    addAssetPath.invoke(asm, new Object[]{path});
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // add the assets of the WebView package
                    try {
                        String stringName = "string";
                        String packageNameKey = "config_webViewPackageName";
                        String androidPkgName = "android";
                        // The WebView package name comes from the framework string
                        // config_webViewPackageName, and its APK path from a package context
                        // created for that name.
                        int resId = res.getIdentifier(androidPkgName + ":" + stringName + "/" + packageNameKey, stringName, androidPkgName);
                        String webviewPkgName = res.getString(resId);
                        ApplicationInfo webviewInfo = PluginApplication.getAppContext().createPackageContext(webviewPkgName, 0).getApplicationInfo();
                        if (!TextUtils.isEmpty(webviewInfo.sourceDir)) {
                            addAssetPath.invoke(asm, new Object[]{webviewInfo.sourceDir});
                        }
                    } catch (Exception e) {
                        // Any failure in that lookup falls back to a fixed system APK path.
                        addAssetPath.invoke(asm, new Object[]{"/system/app/WebViewGoogle/WebViewGoogle.apk"});
                    }
                }
            }

            Resources resources = null;
            // When the existing Resources is this device-specific subclass, the copy is built with
            // the same class through its declared constructor; otherwise a plain Resources is
            // made.
            if (TextUtils.equals(res.getClass().getName(),"android.content.res.MiuiResources")) {
                Class<?> miuiResClazz = Class.forName("android.content.res.MiuiResources");
                Constructor<?> constructor = miuiResClazz.getDeclaredConstructor(new Class[]{AssetManager.class, DisplayMetrics.class, Configuration.class});
                constructor.setAccessible(true);
                resources = (Resources) constructor.newInstance(new Object[]{asm, res.getDisplayMetrics(), res.getConfiguration()});
            } else {
                resources = new Resources(asm, res.getDisplayMetrics(), res.getConfiguration());
            }
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Per-context pair: the day set captured by cacheResources and the night set loaded lazily by
     * applyNightMode.
     */
    public static class ResourceHolder {
        public Resources appResources;
        public Resources nightResources;
    }
}
