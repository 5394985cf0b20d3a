/*
 * Keeps one upload callback per report type in a process-wide concurrent map that upload code
 * looks up by type.
 */
package app.upload.report;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    private static ConcurrentHashMap<String, UploadCallback> callbacks = new ConcurrentHashMap();

    public static void register(String type, UploadCallback callback) {
        if(!TextUtils.isEmpty(type) && callback != null) {
            // The first registration for a type wins; a later callback for the same type is
            // silently dropped.
            if(!callbacks.containsKey(type)) {
                callbacks.put(type, callback);
            }
        } else {
            throw new IllegalArgumentException("type not be null or callback not be null");
        }
    }

    public static UploadCallback get(String type) {
        if(TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("type must not be null");
        } else {
            // Null for a type never registered.
            return callbacks.get(type);
        }
    }
}
