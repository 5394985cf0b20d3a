/*
 * Lets plugin classes be found through the application's normal class loading. install inserts a
 * PluginClassLoader between the application class loader and its former parent, so lookups
 * delegated upward by the application loader reach it. Its findClass tries in turn the former
 * parent, the application loader's already loaded classes and its own findClass, every plugin
 * loader already created, and finally loads plugins on demand. Plugin loaders come from
 * PluginLoaderManager and installed package names from PluginPackageManagerFacade.
 */
package com.bytedance.frameworks.plugin.core;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.loader.PluginLoaderManager;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class PluginClassLoader extends ClassLoader {

    private ClassLoader parentLoader;
    private Method findClassMethod;
    private Method findLoadedClassMethod;

    public PluginClassLoader(final ClassLoader parent) {
        super(parent);

        // Read in the constructor, before install calls setParent, so it holds the application
        // loader's original parent rather than this loader.
        parentLoader = PluginApplication.getAppContext().getClassLoader().getParent();
        // Reflective handles to ClassLoader's protected findClass and findLoadedClass, later
        // invoked on the application loader; if either is null, that step is skipped.
        findClassMethod = com.bytedance.frameworks.plugin.compat.ReflectUtils.findMethod(ClassLoader.class, "findClass", new Class[] { String.class });
        findLoadedClassMethod = com.bytedance.frameworks.plugin.compat.ReflectUtils.findMethod(ClassLoader.class, "findLoadedClass", new Class[] { String.class });
    }

    public static void install() {
        ClassLoader appClassLoader = PluginApplication.getAppContext().getClassLoader();
        // The new loader's own parent is also the former parent, so the delegation chain below it
        // stays intact.
        setParent(appClassLoader, new PluginClassLoader(appClassLoader.getParent()));
    }

    @Override
    protected Class<?> findClass(final String className) throws ClassNotFoundException {
        if (TextUtils.isEmpty(className)) {
            // An empty name returns null without any lookup.
            return null;
        }

        Class<?> cls = null;
        // Holds the most recent failure from any step; it becomes the cause of the final
        // ClassNotFoundException.
        Throwable appThrow = null;

        if (null != parentLoader) {
            try {
                cls = parentLoader.loadClass(className);
            } catch (Throwable e) {
                appThrow = e;
            }
        }

        // findLoadedClass
        if ((null == cls) && (null != findLoadedClassMethod)) {
            try {
                // Returns the class only if the application loader has already defined it.
                cls = (Class<?>) findLoadedClassMethod.invoke(PluginApplication.class.getClassLoader(), className);
            } catch (Throwable e) {
                appThrow = e;
            }
        }

        // findClass
        if ((null == cls) && (null != findClassMethod)) {
            try {
                // Next asks the application loader to define the class from its own dex files.
                cls = (Class<?>) findClassMethod.invoke(PluginApplication.class.getClassLoader(), className);
            } catch (Throwable e) {
                appThrow = e;
            }
        }

        if (null == cls) {
            // Then each plugin loader already created is asked in list order, and the first hit
            // wins.
            List<PluginClassLoader2> list = PluginLoaderManager.getPluginClassLoaders();
            if (null != list && list.size() > 0) {
                for (PluginClassLoader2 pl : list) {
                    try {
                        cls = pl.findPluginClass(className);
                    } catch (Throwable e) {
                        appThrow = e;
                    }

                    if (null != cls) {
                        break;
                    }
                }
            }
        }

        // load the not yet loaded plugin whose package prefixes the class name
        if (cls == null) {
            List<String> pkgNames = PluginPackageManagerFacade.getExistedPluginPackageNames();
            // Only the first installed package that has no loader yet and whose name plus a dot
            // prefixes the class name is handled, after which the loop stops even if the class was
            // not found; e.g. com.example.plugin matches com.example.plugin.Foo but not
            // com.example.pluginx.Foo.
            for (String pkgName : pkgNames) {
                if (PluginLoaderManager.getPluginClassLoader(pkgName) == null
                        && className.startsWith(pkgName + ".")) {
                    // The package manager is reset if unavailable, and the package is removed
                    // before its ApplicationInfo is fetched and the plugin is loaded and scanned
                    // again.
                    if (!PluginPackageManagerFacade.isPluginManagerAvailable()) {
                        PluginPackageManagerFacade.resetPluginManager();
                    }
                    PluginPackageManagerFacade.removePluginPackage(pkgName);

                    ApplicationInfo ai = PluginPackageManagerFacade.getApplicationInfo(pkgName, 0);
                    // Plugins whose ApplicationInfo is missing or has no application class name
                    // are not loaded here.
                    if (ai != null && !TextUtils.isEmpty(ai.className)) {
                        PluginLoaderManager.loadPlugin(ai, null);
                        PluginPackageManagerFacade.scanPluginPackage(ai.packageName);
                        PluginClassLoader2 pcl = PluginLoaderManager.getPluginClassLoader(pkgName);
                        if (pcl != null) {
                            try {
                                cls = pcl.findPluginClass(className);
                            } catch (Throwable e) {
                                appThrow = e;
                            }
                        }
                    }
                    break;
                }
            }
        }

        if (null == cls) {
            // Last resort: every installed plugin is tried in turn, loading any plugin whose
            // loader is missing, until one yields the class.
            for (String pkgName : PluginPackageManagerFacade.getExistedPluginPackageNames()) {
                PluginClassLoader2 pcl = PluginLoaderManager.getPluginClassLoader(pkgName);
                if (null == pcl) {
                    ApplicationInfo ai = PluginPackageManagerFacade.getApplicationInfo(pkgName, 0);
                    if (ai != null && !TextUtils.isEmpty(ai.className)) {
                        PluginLoaderManager.loadPlugin(ai, null);
                        pcl = PluginLoaderManager.getPluginClassLoader(pkgName);
                    }
                }

                if (null != pcl) {
                    try {
                        cls = pcl.findPluginClass(className);
                    } catch (Throwable e) {
                        appThrow = e;
                    }

                    if (null != cls) {
                        break;
                    }
                }
            }
        }

        // When no step threw, a class that was not found returns null instead of throwing.
        if (null == cls && null != appThrow) {
            throw new ClassNotFoundException(className + " not found", appThrow);
        }
        return cls;
    }

    private static void setParent(final ClassLoader classLoader, final ClassLoader newParent) {
        try {
            // Replaces the private parent field of java.lang.ClassLoader by reflection; any
            // failure is rethrown unchecked, so install fails loudly.
            Field parent = ClassLoader.class.getDeclaredField("parent");
            parent.setAccessible(true);
            parent.set(classLoader, newParent);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
}
