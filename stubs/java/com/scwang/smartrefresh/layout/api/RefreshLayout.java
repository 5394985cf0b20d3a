// Stand-in for SmartRefreshLayout's refresh-layout interface (not served by Maven Central): what listeners see of the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();
}
