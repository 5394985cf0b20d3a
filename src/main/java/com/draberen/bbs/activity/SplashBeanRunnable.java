/*
 * Runnable that carries one SplashBean and, on whatever thread runs it, hands it with the stored
 * activity to SplashActivity_.invokeSuperOnSplashLoaded.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.beans.SplashBean;

class SplashBeanRunnable
        implements Runnable
{

    final SplashActivity_ activity;
    final SplashBean bean;

    SplashBeanRunnable(SplashActivity_ activity, SplashBean bean) {
        super();
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        SplashActivity_.invokeSuperOnSplashLoaded(activity, bean);
    }
}
