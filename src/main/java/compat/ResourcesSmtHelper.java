/*
 * Registers a resource callback with the mitara.api.ResourcesSmt singleton through reflection.
 */
package compat;

import android.content.res.IResourcesCallbackSmto;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * Helper class for android.content.res.Resources。
 */
public class ResourcesSmtHelper {
    public static void addResourceCallback(Resources res,
    		IResourcesCallbackSmto cb) {
        try {
            Class clazz = Class.forName("mitara.api.ResourcesSmt");
            Method mtdGetInstance = clazz.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver; any failure, including
            // the class being absent, silently skips registration and the callback is never added.
            Object instance = mtdGetInstance.invoke(null);

            Method mtd = clazz.getMethod("addResourceCallback", new Class[] {Resources.class, android.content.res.IResourcesCallbackSmto.class});
            mtd.invoke(instance, res, cb);
        } catch (Exception e) {
        }
    }

}
