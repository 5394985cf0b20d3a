package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class MainActivityTask
        extends BackgroundExecutor.Task
{

    final MainActivity_ this$0;

    MainActivityTask(MainActivity_ mainactivity_, String s, long l, String s1) {
        super(s, l, s1);
        this$0 = mainactivity_;
    }

    @Override
    public void execute() {
        try {
            MainActivity_.invokeSuperGetUserCanPostOrReply(this$0);
            return;
        } catch (Throwable throwable ) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
