/*
 * Orders ViewPager.ItemInfo entries by ascending position, using the difference of the two
 * positions.
 */
package smartisan.view;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ViewPager.ItemInfo> {

	@Override
	public int compare(ViewPager.ItemInfo lhs, ViewPager.ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
