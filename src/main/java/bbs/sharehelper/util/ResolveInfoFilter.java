/*
 * Reshapes the share target list. filterResolveInfos drops one scanner app and, on an external
 * display, gallery entries. It then returns a new list with known composer activities first, in
 * the order met, followed by the rest sorted by activity name. queryIntentActivitiesAsUser reaches
 * a hidden PackageManager method by reflection to list handlers for another user.
 */
package bbs.sharehelper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ResolveInfoFilter {

    public static final ComponentName[] composerComponents = new ComponentName[]{ // 各个应用内写微博，微信朋友圈，QQ空间的Activity-alias名
            new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"),
            new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
            new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
            new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"),
            new ComponentName("com.twitter.android", "com.twitter.android.composer.ComposerActivity"),
            new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"),
    };

    public static final ComponentName weiboComposer = new ComponentName("com.sina.weibo", "com.sina.weibo.ComposerDispatchActivity");
    public static final ComponentName qqJumpComponent = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

    /**
     * 获取可调起应用的Activity集合（要过滤的在这里过滤）
     */
    public static List<ResolveInfo> filterResolveInfos(List<ResolveInfo> activities, Context context) {
        // Null or empty input is returned unchanged.
        if (activities == null || activities.size() == 0) {
            return activities;
        }

        List<ResolveInfo> composerList = new ArrayList<>();
        // The caller's list is edited in place while it is walked, so callers see it shrink by
        // every removed entry.
        Iterator<ResolveInfo> iterator = activities.iterator();
        while (iterator.hasNext()) { // 遍历隐式意图中调用其他的Activity
            ResolveInfo note = iterator.next();
            if (TextUtils.equals(note.activityInfo.packageName, "com.intsig.camscanner")) {
                iterator.remove();
                continue;
            }
            // The composerComponents entries are distinct, so at most one matches and
            // iterator.remove runs once per entry.
            for (ComponentName component : composerComponents) {
                if (note.activityInfo.packageName.equals(component.getPackageName())
                        && note.activityInfo.name.equals(component.getClassName())) {
                    composerList.add(note);
                    iterator.remove();
                }
            }
        }

        if (DisplayUtils.isExternalDisplay(context)) {
            // An empty class name makes queryMatching accept any activity of the package.
            ComponentName photosComponent = new ComponentName("com.android.gallery3d", "");
            List<ResolveInfo> activitieList = queryMatching(activities, photosComponent);
            if (activitieList.size() > 0) {
                activities.removeAll(activitieList);
            }
        }
        // ResolveInfo对象排序
        Collections.sort(activities, new ActivityNameComparator());
        composerList.addAll(activities);
        return composerList;
    }

    /**
     * Matches by package, and by class when one is given; it stops after two matches, so a third
     * gallery activity would stay in the list.
     */
    private static List<ResolveInfo> queryMatching(List<ResolveInfo> activities, ComponentName component) {
        List<ResolveInfo> rList = new ArrayList<>();
        String packageName = "";
        String className = "";

        String pkgName = component.getPackageName();
        if (pkgName != null && pkgName.length() > 0) {
            packageName = pkgName;
        }
        String clsName = component.getClassName();
        if (clsName != null && clsName.length() > 0) {
            className = clsName;
        }

        for (ResolveInfo info : activities) {
            if (!info.activityInfo.packageName.equals(packageName)) {
                continue;
            }

            // A class name of length 0 means any class in the package matches.
            if ((0 >= className.length())
                    || info.activityInfo.name.equals(className)) {
                rList.add(info);

                // We could have >1 activitie in the same package
                if (rList.size() > 1) {
                    break;
                }
            }
        }
        return rList;
    }

    public static List<ResolveInfo> queryIntentActivitiesAsUser(Context context,
                                                                int flags, Intent intent) {
        List<ResolveInfo> resolverInfo = null;
        PackageManager pkm = context.getPackageManager();
        // getDeclaredMethod looks only at the runtime PackageManager class, not its superclasses.
        Class<?> intentClass = pkm.getClass();
        try {
            Method method = intentClass.getDeclaredMethod(
                    "queryIntentActivitiesAsUser",
                    new Class[]{Intent.class, int.class, int.class});
            method.setAccessible(true);
            // Queries user id 10; NoSuchMethod, InvocationTarget and IllegalAccess failures are
            // printed and yield null, which callers must handle.
            resolverInfo = (List<ResolveInfo>) method.invoke(pkm, intent,
                    flags, 10);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return resolverInfo;
    }
}
