/*
 * Makes plugin APK resources visible to the running app by producing an AssetManager that also
 * covers the plugin path, then patching live objects to use it. replaceResources picks the route
 * by API level: on Lollipop and later, expandAssetManager delegates to AssetManagerExpander, which
 * either appends to the current AssetManager or builds a new one; earlier releases go through
 * createAssetManager. The resulting manager is stored as the current one and injected by
 * reflection into the host's applications and created activities found in ActivityThread. It is
 * also wrapped in a new Resources that is returned. Patched Resources have their drawable, color
 * and animator caches cleared, so entries resolved against the old assets are not reused.
 */
package com.bytedance.frameworks.plugin.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.compat.ReflectFields;
import com.bytedance.frameworks.plugin.compat.ReflectUtils;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;
import com.bytedance.frameworks.plugin.util.AssetPaths;
import com.bytedance.frameworks.plugin.util.Logger;
import com.bytedance.frameworks.plugin.app.ActivityThreadHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginResources {
    private final static String LOG_TAG = "j";
    private volatile static PluginResources instance;
    /**
     * Every plugin path passed to createAssetManager, in arrival order and without duplicates, so
     * each rebuilt manager also includes all earlier plugins.
     */
    private ArrayList<String> addedAssetPaths = new ArrayList<String>();
    /**
     * Created lazily on the first Lollipop-or-later replacement and then reused, so its
     * appliedPaths history carries over across calls.
     */
    private AssetManagerExpander assetExpander = null;

    /**
     * Last manager built by replaceResources. It stays at its previous value (null at first) when
     * a build returns null.
     */
    private volatile AssetManager assetManager;

    private PluginResources() {
    }

    /**
     * Builds a fresh AssetManager in this order: the host source dir, then (on Lollipop and later)
     * the WebView provider APK, then every plugin path recorded so far. Returns null on any
     * exception. If the addAssetPath lookup yields null, the manager comes back with none of these
     * paths added.
     */
    private AssetManager createAssetManager(Resources origin, String pluginPath) {
        AssetManager newAssetManager = null;

        try {
            // newInstance uses AssetManager's no-arg constructor, giving a manager that holds none
            // of the paths added below.
            newAssetManager = AssetManager.class.newInstance();
            Method addAssetPathMethod = ReflectUtils.getMethod(
                    AssetManager.class, "addAssetPath", new Class[]{String.class});
            if (addAssetPathMethod != null) {
                String myPath = PluginAppConfig.getRef().getApplicationSourceDir();
                if (!TextUtils.isEmpty(myPath)) {
                    // addAssetPath returns an int cookie, which is only logged here and not
                    // checked.
                    int cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, myPath);
                    Log.d(LOG_TAG, String.format("addAssetPath %s returned cookie is %d", myPath, cookie));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Resolves the WebView provider's package name from the framework string
                        // resource, so that package's APK can be added to this manager.
                        int id = origin.getIdentifier("android:string/config_webViewPackageName", "string", "android");
                        String webviewPath = PluginApplication.getAppContext().createPackageContext(origin.getString(id), 0).getApplicationInfo().sourceDir;
                        if (!TextUtils.isEmpty(webviewPath)) {
                            int cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, webviewPath);
                            Log.d(LOG_TAG, String.format("addAssetPath %s returned cookie is %d", webviewPath, cookie));
                        }

                    } catch (Exception e) {
                        // If resolving the package fails, the two fixed system APK paths are tried
                        // in turn; the second is tried only when the first returns cookie 0.
                        int cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, "/system/app/WebViewGoogle/WebViewGoogle.apk");
                        if (cookie == 0) {
                            cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, "/system/app/webview/webview.apk");
                        }

                        Log.d(LOG_TAG, String.format("addAssetPath webview sourcedir returned cookie is %d", cookie));
                    }
                }

                // The path is recorded before the loop so the current plugin is included; a path
                // already present is not recorded twice.
                if (!addedAssetPaths.contains(pluginPath)) {
                    addedAssetPaths.add(pluginPath);
                }

                for (String path : addedAssetPaths) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    int cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, path);
                    Log.d(LOG_TAG, String.format("addAssetPath %s returned cookie is %d", path, cookie));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return newAssetManager;
    }

    /**
     * Lollipop-and-later route. It always starts from the origin's own AssetManager, so in-place
     * expansion mutates the manager the origin Resources already uses.
     */
    private AssetManager expandAssetManager(Resources origin, String pluginPath) {
        if (assetExpander == null) {
            assetExpander = new AssetManagerExpander();
        }

        AssetManager origAssets = origin.getAssets();
        return assetExpander.expandAssetManager(origAssets, pluginPath);
    }

    /**
     * Reads ActivityThread's hidden mAllApplications list. It keeps the host app, plus any app
     * whose package gives isExistedPluginPackage false and hasPluginPackage true. Any Throwable,
     * such as a missing field, is swallowed, and whatever was collected so far is returned,
     * possibly an empty list.
     */
    private List<Application> getApplicationsWithoutStandalone() {
        List<Application> apps = new ArrayList<>();
        try {
            Object activityThreadObj = ActivityThreadHelper.currentActivityThread();
            Field mAllApplicationsField = ReflectFields.getField(activityThreadObj.getClass(), "mAllApplications");
            List<?> allApps = (List<?>) mAllApplicationsField.get(activityThreadObj);
            if (allApps!=null && allApps.size()>0) {
                for (Application application : (List<Application>) allApps) {
                    if (application == null) {
                        continue;
                    }

                    ApplicationInfo info = application.getApplicationInfo();
                    if (info != null) {
                        if (TextUtils.equals(info.packageName, PluginApplication.getAppContext().getPackageName())) {
                            apps.add(application);
                        } else if (!PluginPackageManagerFacade.isExistedPluginPackage(info.packageName) && PluginPackageManagerFacade.hasPluginPackage(info.packageName)) {
                            apps.add(application);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        return apps;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<Activity> getCreatedActivitiesWithoutStandalone() {
        List<Activity> acts = new ArrayList<Activity>();
        try {
            Object activityThreadObj = ActivityThreadHelper.currentActivityThread();
            Field mActivitiesField = ReflectFields.getField(activityThreadObj.getClass(), "mActivities");
            Object actvitiesObj = mActivitiesField.get(activityThreadObj);
            ArrayList<Object> tmpList = new ArrayList<Object>();
            if (actvitiesObj instanceof HashMap) {
                HashMap<Object, Object> mActivityMap = (HashMap<Object, Object>) actvitiesObj;
                tmpList.addAll(mActivityMap.values());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && actvitiesObj instanceof ArrayMap) {
                ArrayMap<Object, Object> mActivityMap = (ArrayMap<Object, Object>) actvitiesObj;
                tmpList.addAll(mActivityMap.values());
            }

            for (Object activityClientRecord : tmpList) {
                Field activityField = ReflectFields.getField(activityClientRecord.getClass(), "activity");
                Activity activity = (Activity) activityField.get(activityClientRecord);
                if (activity != null) {
                    ApplicationInfo info = activity.getApplicationInfo();
                    if (info != null) {
                        if (TextUtils.equals(info.packageName, PluginApplication.getAppContext().getPackageName())) {
                            acts.add(activity);
                        } else if (!PluginPackageManagerFacade.isExistedPluginPackage(info.packageName) && PluginPackageManagerFacade.hasPluginPackage(info.packageName)) {
                            acts.add(activity);
                        }
                    }

                }
            }
        } catch (Throwable e) {

        }

        return acts;
    }

    /**
     * Double-checked lazy singleton; the volatile instance field makes the unlocked first read see
     * a fully built object.
     */
    public static final PluginResources getRef() {
        if (instance == null) {
            synchronized (PluginResources.class) {
                if (instance == null) {
                    instance = new PluginResources();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException for a null originRes or an empty pluginPath. Returns null
     * when no manager could be built, leaving assetManager unchanged. Otherwise the returned
     * Resources copies originRes's display metrics and configuration.
     */
    public synchronized Resources replaceResources(Resources originRes, String pluginPath) {
        if (originRes == null || TextUtils.isEmpty(pluginPath)) {
            throw new IllegalArgumentException();
        }

        AssetManager newAssetMgr = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newAssetMgr = expandAssetManager(originRes, pluginPath);
        } else {
            newAssetMgr = createAssetManager(originRes, pluginPath);
        }

        if (newAssetMgr != null) {
            // Stored before patching. updateAssetReferences swallows its own failures, so the
            // stored manager and the returned Resources do not depend on how many objects were
            // patched.
            assetManager = newAssetMgr;
            // Applications and activities are collected at this moment; ones created afterwards
            // are not touched by this call.
            updateAssetReferences(newAssetMgr, getApplicationsWithoutStandalone(),  getCreatedActivitiesWithoutStandalone());
            return createResources(originRes, newAssetMgr);
        }
        return null;
    }

    /**
     * Null until the first replaceResources call that builds a manager.
     */
    public synchronized AssetManager getCurrentAssetManager() {
        return assetManager;
    }

    /**
     * Rebuilds a Resources around newAssets using the original's metrics and configuration. For
     * the vendor subclass matched by exact class name, it calls that class's (AssetManager,
     * DisplayMetrics, Configuration) constructor reflectively, so the result keeps the same class.
     * If that call fails the result is null, which callers must handle.
     */
    private Resources createResources(Resources origRes, AssetManager newAssets) {
        Resources resources = null;
        String resClazz = origRes.getClass().getName();
        if (TextUtils.equals(resClazz, "android.content.res.MiuiResources")) {
            try {
                Class<?> miuiResClazz = Class.forName("android.content.res.MiuiResources");
                Constructor<?> constructor = miuiResClazz.getDeclaredConstructor(new Class<?>[]{
                        AssetManager.class, DisplayMetrics.class, Configuration.class});
                constructor.setAccessible(true);
                resources = (Resources) constructor.newInstance(newAssets, origRes.getDisplayMetrics(), origRes.getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            resources = new Resources(newAssets, origRes.getDisplayMetrics(), origRes.getConfiguration());
        }
        return resources;
    }

    /**
     * Patches activities first, through setActivityAssetManager, then each application's
     * Resources. A Throwable anywhere, including in the ensureStringBlocks lookup or call, jumps
     * to the outer catch, so any remaining objects keep their old assets.
     */
    private void updateAssetReferences(AssetManager newAssets, Collection<Application> applications, Collection<Activity> activities) {
        if (newAssets == null) {
            return;
        }

        try {
            Method ensureStringBlocksMethod = ReflectUtils.getMethod(
                    AssetManager.class, "ensureStringBlocks", new Class[0]);
            ensureStringBlocksMethod.invoke(newAssets);

            // update activities resources if we change AssetManager
            if (null != activities && activities.size() > 0) {
                for (Activity activity : activities) {
                    setActivityAssetManager(activity, newAssets);
                }
            }

            // update application resources if we change AssetManager
            if (null != applications && applications.size() > 0) {
                for (Application application : applications) {
                    Resources appResources = application.getResources();
                    // Skips applications with no Resources or ones already pointing at newAssets,
                    // so their caches are not cleared needlessly.
                    if (appResources == null || appResources.getAssets() == newAssets) {
                        continue;
                    }
                    try {
                        // Resources may hold mAssets directly. When that set throws, the fallback
                        // writes mAssets on the ResourcesImpl held in mResourcesImpl.
                        Field mAssetsField = ReflectFields.getField(Resources.class, "mAssets");
                        mAssetsField.set(appResources, newAssets);
                    } catch (Exception e) {
                        // assets live in the ResourcesImpl instead
                        Field mResourcesImplField = ReflectFields.getField(Resources.class, "mResourcesImpl");
                        Object mResourceImpl = mResourcesImplField.get(appResources);
                        Field fieldAsssets = ReflectFields.getField(mResourceImpl.getClass(), "mAssets");
                        fieldAsssets.set(mResourceImpl, newAssets);
                    }

                    // Cached drawables and colors were resolved from the old assets. Clearing them
                    // and re-applying the same configuration makes later lookups go through
                    // newAssets.
                    clearResourceCaches(appResources);
                    appResources.updateConfiguration(appResources.getConfiguration(), appResources.getDisplayMetrics());

                    // On releases after Marshmallow, the base context also gets its own freshly
                    // built Resources; a null from createResources leaves it unchanged.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        Context context = PluginApplication.getAppContext();
                        Resources resources = createResources(context.getResources(), newAssets);
                        if (resources != null) {
                            ReflectFields.setField(application.getBaseContext(), "mResources", resources);
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Passes isPlugin as true, so the post-Marshmallow branch in updateActivityAssets that
     * installs fresh Resources is skipped. Only the existing Resources and theme are patched.
     */
    public synchronized void setActivityAssetManager(Activity activity, AssetManager newAssets) {
        updateActivityAssets(activity, newAssets, true);
    }

    /**
     * Redirects an activity's Resources and theme to newAssets. Returns early on null arguments or
     * when the activity already uses newAssets. Reflection failures are printed rather than
     * thrown.
     */
    public synchronized void updateActivityAssets(Activity activity, AssetManager newAssets, boolean isPlugin) {
        if (null == activity || null == newAssets) {
            return;
        }

        Resources appResources = activity.getResources();
        if (appResources.getAssets() == newAssets) {
            return;
        }

        // Only for non-plugin activities after Marshmallow: installs a new Resources built from
        // the application context's Resources into both the activity's mResources and
        // ContextThemeWrapper.mResources, then rebuilds the theme. appResources was captured
        // before this swap, so the steps below still patch the previous Resources object.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !isPlugin) {
            try {
                Context context = PluginApplication.getAppContext();
                Resources resources = createResources(context.getResources(), newAssets);
                ReflectFields.setField(activity, "mResources", resources);

                Field resourcesField = ReflectFields.getField(ContextThemeWrapper.class, "mResources");
                if (resourcesField != null && resources != null) {
                    resourcesField.set(activity, resources);
                }

                // clear theme
                Field themeField = ReflectFields.getField(ContextThemeWrapper.class, "mTheme");
                themeField.set(activity, null);
                Method initTheme = ReflectUtils.getMethod(ContextThemeWrapper.class, "initializeTheme", new Class[0]);
                initTheme.invoke(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // update Activity Resources
            try {
                Field mAssetsField = ReflectFields.getField(Resources.class, "mAssets");
                mAssetsField.set(appResources, newAssets);
            } catch (Exception e) {
                // assets live in the ResourcesImpl instead
                Field mResourcesImplField = ReflectFields.getField(Resources.class, "mResourcesImpl");
                Object mResourceImpl = mResourcesImplField.get(appResources);
                Field fieldAsssets = ReflectFields.getField(mResourceImpl.getClass(), "mAssets");
                fieldAsssets.set(mResourceImpl, newAssets);
            }

            // update the assets of the activity theme
            Resources.Theme theme = activity.getTheme();
            try {
                Field themeField = ReflectFields.getField(Resources.Theme.class, "mAssets");
                themeField.set(theme, newAssets);
            } catch (Exception e) {
                // assets live in the ThemeImpl instead
                Field mThemeImplField = ReflectFields.getField(Resources.Theme.class, "mThemeImpl");
                Object mThemeImpl = mThemeImplField.get(theme);
                Field fieldAsssets = ReflectFields.getField(mThemeImpl.getClass(), "mAssets");
                fieldAsssets.set(mThemeImpl, newAssets);
            }

            // re-apply Activity's theme info
            {
                // set mTheme to null before calling initializeTheme
                Field themeField = ReflectFields.getField(ContextThemeWrapper.class, "mTheme");
                themeField.set(activity, null);
                Method initTheme = ReflectUtils.getMethod(ContextThemeWrapper.class, "initializeTheme", new Class[0]);
                initTheme.invoke(activity);

                // createTheme is a hidden AssetManager method. Its result is stored in the Theme's
                // mTheme field, or in the ThemeImpl's when that set throws.
                Method method = ReflectUtils.getMethod(AssetManager.class, "createTheme", new Class[0]);
                Object target = method.invoke(newAssets);

                try {
                    // set Activity theme to a new theme which use newAssets resources
                    Field mThemeField = ReflectFields.getField(Resources.Theme.class, "mTheme");
                    mThemeField.set(theme, target);
                } catch (Exception e) {
                    // theme handle lives in the ThemeImpl instead
                    Field mThemeImplField = ReflectFields.getField(Resources.Theme.class, "mThemeImpl");
                    Object mThemeImpl = mThemeImplField.get(theme);
                    Field fieldAsssets = ReflectFields.getField(mThemeImpl.getClass(), "mTheme");
                    fieldAsssets.set(mThemeImpl, target);
                }

                // copy the activity's current theme into the updated theme
                theme.setTo(activity.getTheme());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Placed outside the try, so caches are cleared even if patching stopped partway.
        clearResourceCaches(appResources);
    }

    @SuppressWarnings("unchecked")
    private void clearResourceCaches(Object origRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field typedArrayPoolField = ReflectFields.getField(Resources.class, "mTypedArrayPool");
                final Object origTypedArrayPool = typedArrayPoolField.get(origRes);
                // Acquiring from the TypedArray pool until it returns null drains it, so pooled
                // arrays are not handed out again after the asset change.
                Method acquireMethod = ReflectUtils.getMethod(origTypedArrayPool.getClass(), "acquire", new Class[0]);
                while (acquireMethod.invoke(origTypedArrayPool) != null) ;
            } catch (Throwable ignore) {
            }
        }

        Object target = origRes;
        // After Marshmallow the caches live on mResourcesImpl, so the lookups below target that
        // object; if reading it fails, target stays the Resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                Field _mResourcesImplField = ReflectFields.getField(Resources.class, "mResourcesImpl");
                target = _mResourcesImplField.get(origRes);
            } catch (Throwable ignore) {
            }
        }

        Object lock = null;
        // From JELLY_BEAN_MR2 the lock is the target's mAccessLock; earlier releases use the
        // Resources' mTmpValue object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                Field mAccessLockField = ReflectFields.getField(target.getClass(), "mAccessLock");
                lock = mAccessLockField.get(target);
            } catch (Throwable ignore) {
            }
        } else {
            try {
                Field mAccessLockField = ReflectFields.getField(Resources.class, "mTmpValue");
                lock = mAccessLockField.get(origRes);
            } catch (Throwable ignore) {
            }
        }

        if (lock == null) {
            lock = PluginResources.class;
        }

        synchronized (lock) {
            clearCacheField(target, "mDrawableCache");
            clearCacheField(target, "mColorDrawableCache");
            clearCacheField(target, "mColorStateListCache");

            // Animator caches are cleared only from Marshmallow on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                clearCacheField(target, "mAnimatorCache");
                clearCacheField(target, "mStateListAnimatorCache");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("unchecked")
    private boolean clearCacheField(Object target, String cacheFieldName) {
        try {
            Field mDrawableCacheField = ReflectFields.getField(target.getClass(), cacheFieldName);
            if (mDrawableCacheField == null) {
                mDrawableCacheField = ReflectFields.getField(Resources.class, cacheFieldName);
            }
            Object cache = mDrawableCacheField.get(target);
            Class<?> aClazz = mDrawableCacheField.getType();

            // Before Jelly Bean the cache is a SparseArray or, from Ice Cream Sandwich, a
            // LongSparseArray, and it is cleared directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                if (cache instanceof SparseArray) {
                    ((SparseArray) cache).clear();
                    return true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cache instanceof LongSparseArray) {
                        ((LongSparseArray) cache).clear();
                        return true;
                    }
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // From Jelly Bean up to Marshmallow, the color state list cache is a
                // LongSparseArray cleared directly; this path then reaches the final return false.
                if ("mColorStateListCache".equals(cacheFieldName)) {
                    if (cache instanceof LongSparseArray) {
                        ((LongSparseArray) cache).clear();
                    }
                } else {
                    // isAssignableFrom is true when the field's declared type is ArrayMap or one
                    // of its supertypes. The matching hidden clearDrawableCachesLocked overload is
                    // invoked on target with -1, an int with every bit set.
                    if (aClazz.isAssignableFrom(ArrayMap.class)) {
                        Method clearDrawableCachesLocked = ReflectUtils.getMethod(
                                Resources.class, "clearDrawableCachesLocked", new Class[]{ArrayMap.class, int.class});
                        clearDrawableCachesLocked.invoke(target, cache, -1);
                        return true;
                    } else if (aClazz.isAssignableFrom(LongSparseArray.class)) {
                        Method clearDrawableCachesLocked = ReflectUtils.getMethod(
                                Resources.class, "clearDrawableCachesLocked", new Class[]{LongSparseArray.class, int.class});
                        clearDrawableCachesLocked.invoke(target, cache, -1);
                        return true;
                    }
                }
            } else {
                // From Marshmallow the cache object has its own onConfigurationChange(int). The
                // class chain is walked upward from the field's declared type until one lookup and
                // call succeed, or the chain ends.
                Class<?> clazz = aClazz;
                while (clazz != null) {
                    try {
                        Method clearDrawableCachesLocked = ReflectUtils.getMethod(
                                clazz, "onConfigurationChange", new Class[]{int.class});
                        clearDrawableCachesLocked.invoke(cache, -1);
                        return true;
                    } catch (Throwable ignore) {
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Records which plugin paths have been applied and adds each new one to an AssetManager,
     * either in place or by building a replacement that repeats the earlier paths.
     */
    private static class AssetManagerExpander {
        /**
         * Framework default paths from AssetPaths. Only the keys are consulted; every value is 0.
         */
        private static Map<String, Integer> defaultAssetPaths = new HashMap<String, Integer>();

        static {
            List<String> defaultPaths = AssetPaths.getDefaultAssetPaths();
            if (null != defaultPaths && defaultPaths.size() > 0) {
                for (String s : defaultPaths) {
                    defaultAssetPaths.put(s, 0);
                }
            }
        }

        /**
         * Paths applied so far in insertion order, starting with the host source dir; putting an
         * existing path again keeps its original position.
         */
        private LinkedHashMap<String, Integer> appliedPaths = new LinkedHashMap<String, Integer>();
        /**
         * Makes the first canExpandInPlace call before Nougat return false.
         */
        private boolean firstCheckDone = false;

        public AssetManagerExpander() {
            appliedPaths.put(PluginApplication.getAppContext().getApplicationInfo().sourceDir, 0);
        }

        /**
         * Calls addAssetPath up to four times until it returns a nonzero cookie: tryCount starts
         * at 3, and the loop continues while the pre-decremented count is still at least 0.
         * Returns the same manager either way, so callers cannot tell a failed append from a
         * successful one.
         */
        private AssetManager appendAssetPath(AssetManager am, String path) {
            // add new asset path
            Method addAssetPathMethod = ReflectUtils.getMethod(
                    AssetManager.class, "addAssetPath", new Class[]{String.class});
            if (addAssetPathMethod != null) {
                int tryCount = 3;
                do {
                    try {
                        int cookie = (Integer) addAssetPathMethod.invoke(am, path);
                        if (cookie != 0) {
                            Logger.logDebug(String.format("appendAssetPath success[cookie:%d]:%s: ", cookie, path));
                            break;
                        } else {
                            Logger.logError("appendAssetPath failed: cookie is " + cookie);
                        }
                    } catch (Exception e) {
                        Logger.logError("appendAssetPath failed: " + e.getMessage());
                        e.printStackTrace();
                    }
                } while (--tryCount >= 0);
            } else {
                Logger.logError("appendAssetPath failed: addAssetPathMethod is null!!!");
            }
            return am;
        }

        public AssetManager createExpandedAssetManager(AssetManager am, String newPath) {
            // Paths present in am that are not framework defaults, not already applied and not
            // newPath are kept and re-added last. Example: am holds host.apk, a.apk and x.apk,
            // host.apk and a.apk are applied, and newPath is b.apk; then x.apk is kept, and the
            // new manager gets host.apk, a.apk, b.apk and x.apk in that order.
            List<String> currentAssetPaths = AssetPaths.readAssetPaths(am);
            List<String> customizedApkPaths = new ArrayList<String>();
            for (String path : currentAssetPaths) {
                if (!defaultAssetPaths.containsKey(path) && !appliedPaths.containsKey(path) && !path.equals(newPath)) {
                    customizedApkPaths.add(path);
                }
            }

            // create a new AssetManager and add all assets path
            try {
                AssetManager newAssetMgr = AssetManager.class.newInstance();
                // Applied paths are re-added in insertion order, so earlier plugins come before
                // newPath.
                Iterator<Map.Entry<String, Integer>> iterator = appliedPaths.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    if (!defaultAssetPaths.containsKey(iterator)) {
                        appendAssetPath(newAssetMgr, entry.getKey());
                    }
                }
                appendAssetPath(newAssetMgr, newPath);
                if (!customizedApkPaths.isEmpty()) {
                    for (String path : customizedApkPaths) {
                        appendAssetPath(newAssetMgr, path);
                    }
                }
                am = newAssetMgr;
            } catch (Exception e) {
                // If building the new manager fails, newPath is appended to the existing manager,
                // and that manager is returned.
                Logger.logError("Create new AssetManager failed: " + e.getMessage());
                e.printStackTrace();
                // try to update current AssetManager
                am = appendAssetPath(am, newPath);
            }
            return am;
        }

        /**
         * newPath is recorded in appliedPaths whichever route ran, even if appendAssetPath never
         * got a nonzero cookie.
         */
        public AssetManager expandAssetManager(AssetManager am, String newPath) {
            if (canExpandInPlace()) {
                // update current AssetManager
                Logger.logDebug("Support expand AssetManager.");
                am = appendAssetPath(am, newPath);
            } else {
                // need to create a new AssetManager
                Logger.logDebug("Not support expand AssetManager.");
                am = createExpandedAssetManager(am, newPath);
            }

            appliedPaths.put(newPath, 0);
            Logger.logDebug("Updated AssetsManager: " + AssetPaths.getAssetPathsString(am));

            return am;
        }

        /**
         * Nougat and later always expand in place. Before that, the first call returns false,
         * forcing one rebuilt manager. Later calls allow in-place expansion only above
         * KITKAT_WATCH and for brands other than the two compared with equalsIgnoreCase. Example:
         * API 22 on any other brand gives false once, then true on each later call.
         */
        private boolean canExpandInPlace() {
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.N) {
                return true;
            }

            if (firstCheckDone) {
                return (version > Build.VERSION_CODES.KITKAT_WATCH && !Build.BRAND.equalsIgnoreCase("sony") && !Build.BRAND.equalsIgnoreCase("semc"));
            }

            firstCheckDone = true;
            return false;
        }
    }
}
