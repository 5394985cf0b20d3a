/*
 * Orders data entries ascending by their order value, comparing with < and > rather than
 * subtracting, so int overflow cannot occur. Equal orders return 0, and because Collections.sort
 * is stable they keep their original relative positions. For example, orders 3, 1, 1 become 1, 1,
 * 3.
 */
package smartisan.widget.search.data;

import java.util.Comparator;

class SearchConfigTypeDataOrderComparator implements Comparator<SearchConfigTypeData> {
    final SearchConfigType mType;

    SearchConfigTypeDataOrderComparator(SearchConfigType type) {
        this.mType = type;
    }

    @Override
    public int compare(SearchConfigTypeData lhs, SearchConfigTypeData rhs) {
        if (lhs.getOrder() < rhs.getOrder()) {
            return -1;
        }
        if (lhs.getOrder() > rhs.getOrder()) {
            return 1;
        }
        return 0;
    }
}
