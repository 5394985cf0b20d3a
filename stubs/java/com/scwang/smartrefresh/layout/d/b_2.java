// Stand-in for SmartRefreshLayout's load-more listener (not served by Maven Central): called when a pull-up load-more starts.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    void a(i refreshLayout);
}
