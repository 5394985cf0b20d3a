package com.bytedance.frameworks.plugin.pm;

import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.core.UriCourier;
import com.bytedance.frameworks.plugin.util.LazyValue;

/**
 * Builds the plugin package manager proxy lazily, on first use.
 */
final class PluginPackageManagerNativeHolder extends LazyValue<PluginPackageManager> {
    PluginPackageManagerNativeHolder() {
    }

    @Override
    protected PluginPackageManager create() {
        if (TextUtils.isEmpty(PluginPackageManagerNative.currentPluginPackageName)) {
            PluginPackageManagerNative.currentPluginPackageName = String.format("content://%s.pm.PPMP/call", new Object[]{PluginApplication.getAppContext().getPackageName()});
        }
        return PluginPackageManagerNative.asInterface(UriCourier.create(PluginPackageManagerNative.currentPluginPackageName));
    }
}
