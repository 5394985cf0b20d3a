/*
 * Comparator that orders IntentFilter objects by priority, so higher priorities sort first.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.IntentFilter;

import java.util.Comparator;

/**
 * A {@link Comparator} that sorts by descending priority
 */
final class IntentFilterPriorityComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		final int q1 = ((IntentFilter) o1).getPriority();
		final int q2 = ((IntentFilter) o2).getPriority();
		// Example: priorities 5 and 2 give -1, so the filter with 5 sorts first.
		return (q1 > q2 ? -1 : (q1 < q2 ? 1 : 0));
	}
}
