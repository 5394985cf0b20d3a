/*
 * Orders ResolveInfo entries lexically by activity class name; filterResolveInfos sorts the
 * non-composer apps with it.
 */
package bbs.sharehelper.util;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class ActivityNameComparator  implements Comparator<ResolveInfo> {
    ActivityNameComparator() {
    }

    public int compare(ResolveInfo lhs, ResolveInfo rhs) {
        return lhs.activityInfo.name.compareTo(rhs.activityInfo.name);
    }
}
