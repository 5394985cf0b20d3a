/*
 * On pull-to-refresh, reloads the owning UserCenterFragment's user data and then its cache size;
 * the refresh layout passed in is not used.
 */
package com.draberen.bbs.ui;

import android.support.annotation.NonNull;

class CacheRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final UserCenterFragment owner;

    CacheRefreshListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        owner.loadUserData();
        owner.getCacheSize();
    }
}
