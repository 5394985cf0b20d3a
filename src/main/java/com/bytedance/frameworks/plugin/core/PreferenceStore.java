/*
 * Key-value store for int and long values. Reads take a default for absent keys, and writes go
 * through a chained Editor ended by commit or apply.
 */
package com.bytedance.frameworks.plugin.core;

import java.util.Map;

public interface PreferenceStore {
    interface ChangeListener {
        void onChanged(PreferenceStore store, String name);
    }

    interface Editor {
        Editor putInt(String key, int value);
        Editor putLong(String key, long value);
        boolean commit();
        void apply();
    }

    Map<String, ?> getAll();
    int getInt(String key, int defaultValue);
    long getLong(String key, long defaultValue);
    Editor edit();
}
