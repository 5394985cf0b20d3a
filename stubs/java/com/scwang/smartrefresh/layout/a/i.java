// Stand-in for SmartRefreshLayout's refresh-layout interface (not served by Maven Central): what listeners see of the layout.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.b.b_2;

public interface i {
    b_2 getState();
}
