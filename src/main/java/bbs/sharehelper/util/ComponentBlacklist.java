/*
 * Holds a fixed set of components; isBlacklisted matches package and class together by
 * ComponentName equality.
 */
package bbs.sharehelper.util;

import android.content.ComponentName;

import java.util.HashSet;

/**
 * 显式地过滤某些预装第三方应用
 */
public class ComponentBlacklist {
    private static HashSet<ComponentName> components;

    static {
        components = new HashSet<ComponentName>();
        // The set holds only this entry.
        components.add(new ComponentName("com.meizu.weiboshare", "com.meizu.mzsnssyncservice.ui.activity.WeiboUpdateActivity"));
    }

    public static boolean isBlacklisted(ComponentName component) {
        return components.contains(component);
    }
}
