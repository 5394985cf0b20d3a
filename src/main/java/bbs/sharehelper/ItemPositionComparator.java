/*
 * Orders pager items by ascending position, subtracting the second position from the first.
 */
package bbs.sharehelper;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator<ViewPager.ItemInfo> {
    public int compare(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
