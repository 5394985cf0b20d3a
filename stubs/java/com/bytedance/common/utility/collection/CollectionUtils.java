// Stand-in for the utility library's CollectionUtils (not served by Maven Central): null is ignored.
package com.bytedance.common.utility.collection;

import android.util.LongSparseArray;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    public static void clearSparseArray(LongSparseArray<?> array) {
        if (array != null) {
            array.clear();
        }
    }

    public static void clear(Object container) {
        if (container instanceof LongSparseArray) {
            ((LongSparseArray<?>) container).clear();
        } else if (container instanceof Map) {
            ((Map<?, ?>) container).clear();
        } else if (container instanceof Collection) {
            ((Collection<?>) container).clear();
        }
    }
}
