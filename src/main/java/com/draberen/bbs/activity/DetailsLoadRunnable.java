package com.draberen.bbs.activity;

import com.draberen.bbs.beans.DetailListBean;

/**
 * Hands a loaded page and its page number to showDetail when run.
 */
class DetailsLoadRunnable
    implements Runnable
{

    DetailsLoadRunnable(DetailsActivity_ detailsactivity_, DetailListBean detaillistbean, int i)
    {
        activity = detailsactivity_;
        bean = detaillistbean;
        position = i;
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
