// Stand-in for SmartRefreshLayout's refresh state (not served by Maven Central): idle, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
