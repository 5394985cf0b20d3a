package com.ss.android.pay;

import java.util.Comparator;

final class NameValuePairComparator implements Comparator<NameValuePair> {
    public int compare(NameValuePair paramNameValuePair1, NameValuePair paramNameValuePair2) {
        return paramNameValuePair1.getName().compareTo(paramNameValuePair2.getName());
    }
}
