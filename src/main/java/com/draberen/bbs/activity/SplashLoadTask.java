package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashLoadTask
        extends BackgroundExecutor.Task
{

    final SplashActivity_ this$0;

    SplashLoadTask(SplashActivity_ splashactivity_, String s, long l, String s1) {
        super(s, l, s1);
        this$0 = splashactivity_;
    }

    @Override
    public void execute() {
        // Runs SplashActivity_'s invokeSuperFetchSplashImage on the executor thread.
        try {
            SplashActivity_.invokeSuperFetchSplashImage(this$0);
            return;
        } catch (Throwable throwable ) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
