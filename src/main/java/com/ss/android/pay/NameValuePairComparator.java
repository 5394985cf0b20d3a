/*
 * Orders NameValuePair objects by name in case-sensitive lexicographic order, as used to sort
 * signing parameters.
 */
package com.ss.android.pay;

import java.util.Comparator;

final class NameValuePairComparator implements Comparator<NameValuePair> {
    public int compare(NameValuePair first, NameValuePair second) {
        return first.getName().compareTo(second.getName());
    }
}
