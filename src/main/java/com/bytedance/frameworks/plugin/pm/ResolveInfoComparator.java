/*
 * Orders ResolveInfo candidates by four keys in turn, each consulted only when all earlier ones
 * tie, so a sorted list starts with the best candidate.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

// Sorts higher priority, preferred order, default flag and match quality first.
final class ResolveInfoComparator implements Comparator<ResolveInfo> {
    ResolveInfoComparator() {
    }

    /**
     * Example: priorities 10 and 5 give -1, putting the first ahead whatever its match; full ties
     * give 0, so a stable sort keeps input order. Comparing with > cannot overflow the way
     * subtraction could.
     */
    @Override
    public int compare(ResolveInfo resolveInfo, ResolveInfo resolveInfo2) {
        int i = resolveInfo.priority;
        int i2 = resolveInfo2.priority;
        if (i != i2) {
            return i > i2 ? -1 : 1;
        } else {
            i = resolveInfo.preferredOrder;
            i2 = resolveInfo2.preferredOrder;
            if (i != i2) {
                return i > i2 ? -1 : 1;
            } else {
                boolean z = resolveInfo.isDefault;
                if (z != resolveInfo2.isDefault) {
                    return z ? -1 : 1;
                } else {
                    i = resolveInfo.match;
                    i2 = resolveInfo2.match;
                    if (i != i2) {
                        return i > i2 ? -1 : 1;
                    } else {
                        return 0;
                    }
                }
            }
        }
    }
}
