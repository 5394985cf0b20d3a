/*
 * Runnable that holds an activity, a loaded DetailListBean and a page number, and passes all three
 * to DetailsActivity_.runSuperShowDetail when run.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.beans.DetailListBean;

class DetailsLoadRunnable
    implements Runnable
{

    DetailsLoadRunnable(DetailsActivity_ activity, DetailListBean bean, int page)
    {
        this.activity = activity;
        this.bean = bean;
        this.page = page;
    }

    @Override
    public void run()
    {
        DetailsActivity_.runSuperShowDetail(activity, bean, page);
    }

    final DetailsActivity_ activity;
    final DetailListBean bean;
    final int page;
}
