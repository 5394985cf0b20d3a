// Stand-in for SmartRefreshLayout's refresh listener (not served by Maven Central): called when a pull-down refresh starts.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.i;

public interface d_2 {
    void b(i refreshLayout);
}
