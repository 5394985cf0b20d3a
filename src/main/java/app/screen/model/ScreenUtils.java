/*
 * Helpers for ScreenRecord: one copies alternating key and value strings into a map, and the other
 * makes random ids for records built without one.
 */
package app.screen.model;

import java.util.Map;
import java.util.UUID;

class ScreenUtils {
    public static void putPairs(Map<String, String> map, String... objects) {
        if (map == null) {
            return;
        }
        // An odd count skips every pair, not only the last one; {"a","1","b"} adds nothing.
        if (objects == null || objects.length <= 0 || objects.length % 2 != 0) {
            return;
        }
        for (int i = 0, len = objects.length; i + 2 <= len; i += 2) {
            map.put(objects[i], objects[i + 1]);
        }
    }

    public static String newUuid(){
        return UUID.randomUUID().toString();
    }
}
