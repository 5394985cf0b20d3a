// Stand-in for the plugin framework's file-backed preferences (not served): int and long values kept in a
// properties file.
package com.bytedance.frameworks.plugin.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MultiDexPreferences implements PreferenceStore {
    private final File file;
    private final Properties values = new Properties();

    public MultiDexPreferences(File file, int mode) {
        this.file = file;
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            // no file yet: no values
        }
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            all.put(key, values.getProperty(key));
        }
        return all;
    }

    @Override
    public synchronized int getInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    @Override
    public synchronized long getLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    @Override
    public Editor edit() {
        final Properties changes = new Properties();
        return new Editor() {
            @Override
            public Editor putInt(String key, int value) {
                changes.setProperty(key, String.valueOf(value));
                return this;
            }

            @Override
            public Editor putLong(String key, long value) {
                changes.setProperty(key, String.valueOf(value));
                return this;
            }

            @Override
            public boolean commit() {
                synchronized (MultiDexPreferences.this) {
                    values.putAll(changes);
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        values.store(out, null);
                        return true;
                    } catch (IOException e) {
                        return false;
                    }
                }
            }

            @Override
            public void apply() {
                commit();
            }
        };
    }
}
