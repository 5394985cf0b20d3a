package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashUploadTask
        extends BackgroundExecutor.Task
{

    final SplashActivity_ this$0;
    /**
     * Holds the array reference itself, so changes made to it before execute runs are uploaded
     * too.
     */
    final byte val$data[];
    final String val$fileName;

    SplashUploadTask(SplashActivity_ splashactivity_, String s, long l, String s1, 
            byte abyte0[], String s2) {
        super(s, l, s1);
        this$0 = splashactivity_;
        val$data = abyte0;
        val$fileName = s2;
    }

    @Override
    public void execute() {
        // Passes the data and file name to SplashActivity_'s invokeSuperSaveImage on the executor thread.
        try {
            SplashActivity_.invokeSuperSaveImage(this$0, val$data, val$fileName);
            return;
        } catch (Throwable throwable ) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
