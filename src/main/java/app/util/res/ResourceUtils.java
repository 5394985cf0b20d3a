/*
 * refreshResources clears the framework's preloaded drawable and colour caches by reflection,
 * which happens only before Android N. It then copies the application's night-mode bits into the
 * given context's Resources configuration. Separate helpers read ActivityThread by reflection to
 * gather the Resources of every Application and, from API 24, of every created Activity, skipping
 * duplicates. ResourceListener instances are tracked in a weakly keyed registry.
 */
package app.util.res;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressWarnings({"unchecked", "JavaReflectionMemberAccess", "ConstantConditions"})
public class ResourceUtils {
    // Listeners are weak keys, so one no longer referenced elsewhere drops out; placeholder is
    // only a filler value, and registering the same listener twice keeps a single entry.
    private static final WeakHashMap<ResourceListener, Object> callbacks = new WeakHashMap<>();
    private static final Object placeholder = new Object();

    public static void register(ResourceListener listener) {
        callbacks.put(listener, placeholder);
    }

    public static void unregister(ResourceListener listener) {
        callbacks.remove(listener);
    }

    private static List<Application> getAllApplications() {
        List<Application> applications = null;
        try {
            Object activityThread = ReflectUtils.invokeStaticMethod("android.app.ActivityThread", "currentActivityThread", new Object[0]);
            applications = (List<Application>) ReflectUtils.getFieldValue(activityThread, "mAllApplications");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // On any failure, or a null field, an immutable empty list is returned, so callers must
        // not add to the result.
        if (applications == null) {
            applications = Collections.EMPTY_LIST;
        }
        return applications;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static List<Activity> getAllCreatedActivities() {
        List<Activity> activities = new LinkedList<>();
        try {
            Object activityThread = ReflectUtils.invokeStaticMethod("android.app.ActivityThread", "currentActivityThread", new Object[0]);
            Object mActivities = ReflectUtils.getFieldValue(activityThread, "mActivities");
            List<Object> list = new ArrayList<>();
            // mActivities is accepted as a HashMap, or as an ArrayMap on KitKat and above; any
            // other type yields an empty list.
            if(mActivities instanceof HashMap){
                list.addAll(((HashMap) mActivities).values());
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if(mActivities instanceof ArrayMap){
                    list.addAll(((ArrayMap) mActivities).values());
                }
            }
            for (Object obj : list) {
                // Each record's activity field is read. If one read throws, the activities already
                // added are still returned.
                Activity activity = (Activity) ReflectUtils.getFieldValue(obj, "activity");
                activities.add(activity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return activities;
    }

    private static List<Resources> getAllResources() {
        List<Resources> resources = new LinkedList<>();
        List<Application> applications = getAllApplications();
        Set<Resources> filters = new HashSet<>();
        if (applications.size() > 0) {
            for (Application application : applications) {
                Resources res = application.getResources();
                // The filter set stops an Activity that shares its application's Resources from
                // being listed twice.
                if (!filters.contains(res)) {
                    filters.add(res);
                    resources.add(res);
                }
            }
        }
        // Activity Resources are gathered only above API 23, that is from API 24 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            List<Activity> activities = getAllCreatedActivities();
            if (activities.size() > 0) {
                for (Activity activity : activities) {
                    Resources res = activity.getResources();
                    if (!filters.contains(res)) {
                        filters.add(res);
                        resources.add(res);
                    }
                }
            }
        }
        return resources;
    }

    /**
     * 清除缓存并按application的UIMODE重置context的UIMODE
     * @param context
     */
    public static void refreshResources(Context context) {
        Resources topResources = context.getResources();
        // Only the night bits of the application's uiMode are kept; for example, an application in
        // night mode gives UI_MODE_NIGHT_YES, which applyUiMode then copies into the context's
        // Resources.
        int lastUiMode = context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        clearDrawableCaches(topResources);
        applyUiMode(topResources, lastUiMode);
    }

    private static void applyUiMode(Resources resources, int uiMode){
        // The configuration is copied so the live one is not changed before updateConfiguration.
        // The night bits are cleared and then replaced while the UI-type bits are kept, and null
        // metrics keep the current display metrics.
        Configuration config = new Configuration(resources.getConfiguration());
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config.uiMode |= uiMode;
        resources.updateConfiguration(config, null);
    }

    private static void clearDrawableCaches(Resources resources) {
        // On N and above no cache is cleared, so refreshResources only applies the night mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        Object drawableCache = ReflectUtils.getFieldValue(resources, "sPreloadedDrawables");
        // The preloaded drawables field may hold an array of LongSparseArray or a single one, and
        // both shapes are cleared.
        if (drawableCache instanceof LongSparseArray<?>[]) {
            LongSparseArray<?>[] arrays = (LongSparseArray<?>[]) drawableCache;
            for (LongSparseArray<?> array : arrays) {
                CollectionUtils.clearSparseArray(array);
            }
        } else {
            CollectionUtils.clearSparseArray((LongSparseArray<?>) drawableCache);
        }
        CollectionUtils.clear(ReflectUtils.getFieldValue(resources, "sPreloadedColorDrawables"));
        CollectionUtils.clear(ReflectUtils.getFieldValue(resources, "sPreloadedColorStateLists"));
        // The per-instance caches are cleared only below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CollectionUtils.clear(ReflectUtils.getFieldValue(resources, "mDrawableCache"));
            CollectionUtils.clear(ReflectUtils.getFieldValue(resources, "mColorDrawableCache"));
            CollectionUtils.clear(ReflectUtils.getFieldValue(resources, "mColorStateListCache"));
        }
    }

    public interface ResourceListener {

    }
}
