/*
 * Wraps non-public or build-specific View methods behind reflection, each falling back to a no-op
 * or a default result when the method is missing or throws. Most methods look up public methods on
 * the view's runtime class, so subclass overrides are called. The two isVisibleToUser overloads
 * instead read View's own declared method and make it accessible.
 */
package compat;

import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Helper class for android.view.View。
 */
public class ViewHelper {

    /**
     * outRect is filled by the invoked method; on failure it keeps whatever it held.
     */
    public static void getWindowDisplayFrame(View view, Rect outRect) {
        try {
            Class clazz = view.getClass();
            Method mtd = clazz.getMethod("getWindowDisplayFrame",
                    new Class[] {Rect.class});
            mtd.invoke(view, new Object[] {outRect});
        } catch (Exception e) {
        }
    }

    public static boolean isVisibleToUser(View view) {
        boolean isVisible = false;
        try {
            // getDeclaredMethod on View.class is used rather than the runtime class because the
            // method is not public and getMethod would not find it; setAccessible lifts the access
            // check.
            Class cl = View.class;
            Method m = cl.getDeclaredMethod("isVisibleToUser",
                    new Class[] {});
            m.setAccessible(true);
            isVisible = ((Boolean) m.invoke(view, new Object[] {}))
                    .booleanValue();
        } catch (Exception e) {
        }
        return isVisible;
    }

    /**
     * Same lookup as the no-argument overload, with boundInView passed through; false on any
     * failure.
     */
    public static boolean isVisibleToUser(View view, Rect boundInView) {
        boolean isVisible = false;
        try {
            Class cl = View.class;
            Method m = cl.getDeclaredMethod("isVisibleToUser",
                    new Class[] {Rect.class});
            m.setAccessible(true);
            isVisible = ((Boolean) m.invoke(view, new Object[] {boundInView}))
                    .booleanValue();
        } catch (Exception e) {
        }
        return isVisible;
    }

    /**
     * Returns false when the method is absent or fails, the same result as a refused focus
     * request.
     */
    public static boolean requestAccessibilityFocus(View view) {
        boolean result = false;

        try {
            Class cl = view.getClass();
            Method m = cl.getMethod("requestAccessibilityFocus");
            result = ((Boolean) m.invoke(view)).booleanValue();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 设置背影
     */
    public static void setShadowProperty(View view,
                                         NinePatch ninePatch,
                                         Paint ninePatchPaint,
                                         float positionOffsetX,
                                         float positionOffsetY,
                                         float sizeOffsetW,
                                         float sizeOffsetH) {
        // Looks up setShadowProperty taking a NinePatch, a Paint and four floats; on builds
        // without it, the view is left unchanged.
        try {
            Class<? extends View> viewClass = view.getClass();
            Method setShadowPropertyMethod = viewClass.getMethod("setShadowProperty",
                    android.graphics.NinePatch.class,
                    android.graphics.Paint.class, float.class, float.class,
                    float.class, float.class);
            setShadowPropertyMethod.invoke(view, ninePatch, ninePatchPaint,
                    positionOffsetX, positionOffsetY, sizeOffsetW, sizeOffsetH);
        } catch (Exception e) {
        }
    }

    /**
     * 更新无障碍服务触发的View视图及其内容更新
     *
     * @param view View视图
     * @param changeType 更新事件类型
     */
    public static void notifyAccessibilityStateChanged(View view, int changeType) {
        // changeType is passed unchanged to notifyViewAccessibilityStateChangedIfNeeded; a missing
        // method is ignored.
        try {
            Method method = view.getClass()
                    .getMethod("notifyViewAccessibilityStateChangedIfNeeded", Integer.TYPE);
            method.invoke(view, changeType);
        } catch (Exception e) {
        }
    }

    public static boolean isInScrollingContainer(View view) {
        try {
            Method method = view.getClass().getMethod("isInScrollingContainer");
            // A null result fails unboxing and lands in the catch, giving false like any other
            // failure.
            return (Boolean)method.invoke(view);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Silently does nothing when the method is unavailable.
     */
    public static void clearAccessibilityFocus(View view) {
        try {
            Method method = view.getClass().getMethod("clearAccessibilityFocus");
            method.invoke(view);
        } catch (Exception e) {
        }
    }
}
