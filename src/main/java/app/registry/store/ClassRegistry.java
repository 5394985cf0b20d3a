/*
 * Looks up lists of objects in a static two-level map, keyed first by a class's fully qualified
 * name and then by a caller-chosen key. getFirst narrows a list to its first element, and get does
 * the same under the fixed key "DEFAULT_KEY". Every lookup returns null when nothing is stored.
 */
package app.registry.store;

import java.util.HashMap;
import java.util.List;

public class ClassRegistry {
    private static  HashMap<String, HashMap<Object, List<?>>> registry = new HashMap<>();
    public static <T> T get(Class<T> cls) {
        return getFirst(cls, "DEFAULT_KEY");
    }

    public static <T> List<T> getAll(Class<T> cls, Object key) {
        synchronized (registry) {
            if (registry == null) {
                return null;
            }
            HashMap<Object, List<?>> map = registry.get(cls.getName());
            if (map==null){
                return null;
            }
            // The cast is unchecked, so a list whose elements are of another type fails only when
            // an element is read.
            return (List<T>) map.get(key);
        }
    }

    public static <T> T getFirst(Class<T> cls, Object key) {
        List<T> list = getAll(cls, key);
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

}
