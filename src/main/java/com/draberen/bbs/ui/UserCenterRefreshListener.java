/*
 * Load-more callback bound to a DetailsFragment; its onLoadMore does nothing, so a pull to load
 * more starts no work and never uses the stored fragment.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

class UserCenterRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final DetailsFragment fragment;

    UserCenterRefreshListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Intentionally does nothing
    }
}
