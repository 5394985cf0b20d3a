/*
 * Orders config types ascending by order value, as GloableSearchConfig.setConfigTypes uses it.
 * Equal orders compare as 0 and keep their input sequence under the stable Collections.sort. For
 * example, orders 2, 0, 5 sort to 0, 2, 5.
 */
package smartisan.widget.search.data;

import java.util.Comparator;

class SearchConfigTypeOrderComparator implements Comparator<SearchConfigType> {
    final GloableSearchConfig mConfig;

    SearchConfigTypeOrderComparator(GloableSearchConfig config) {
        this.mConfig = config;
    }

    @Override
    public int compare(SearchConfigType lhs, SearchConfigType rhs) {
        if (lhs.getOrder() < rhs.getOrder()) {
            return -1;
        }
        if (lhs.getOrder() > rhs.getOrder()) {
            return 1;
        }
        return 0;
    }
}
