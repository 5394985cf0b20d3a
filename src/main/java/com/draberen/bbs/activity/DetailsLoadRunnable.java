package com.draberen.bbs.activity;

import com.draberen.bbs.beans.DetailListBean;

/**
 * Hands a loaded page and its page number to showDetail when run.
 */
class DetailsLoadRunnable
    implements Runnable
{

    DetailsLoadRunnable(DetailsActivity_ activity, DetailListBean bean, int position)
    {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void run()
    {
        DetailsActivity_.runSuperShowDetail(activity, bean, position);
    }

    final DetailsActivity_ activity;
    final DetailListBean bean;
    final int position;
}
