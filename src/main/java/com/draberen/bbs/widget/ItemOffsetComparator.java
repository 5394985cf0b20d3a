/*
 * Sorts ViewPager item records by ascending position; e.g. position 2 comes before 5 because 2 - 5
 * is negative.
 */
package com.draberen.bbs.widget;

import java.util.Comparator;

final class ItemOffsetComparator implements Comparator<ViewPager.ItemInfo> {
    @Override
    public int compare(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
