package com.draberen.bbs.activity;

import com.draberen.bbs.beans.SplashBean;

class SplashBeanRunnable
        implements Runnable
{

    final SplashActivity_ this$0;
    final SplashBean val$bean;

    /**
     * Keeps the activity and the bean so that run can hand them on later.
     */
    SplashBeanRunnable(SplashActivity_ splashactivity_, SplashBean splashbean) {
        super();
        this$0 = splashactivity_;
        val$bean = splashbean;
    }

    @Override
    public void run() {
        SplashActivity_.invokeSuperOnSplashLoaded(this$0, val$bean);
    }
}
