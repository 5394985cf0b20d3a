/*
 * Background task carrying image bytes and their URL for one SplashActivity_; the id, delay and
 * serial passed to the BackgroundExecutor.Task base decide its scheduling.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashUploadTask
        extends BackgroundExecutor.Task
{

    final SplashActivity_ activity;
    final byte data[];
    final String imageUrl;

    SplashUploadTask(SplashActivity_ activity, String id, long delay, String serial, 
            byte data[], String imageUrl) {
        super(id, delay, serial);
        this.activity = activity;
        // The array is stored as given, not copied, so later changes by the caller reach the save.
        this.data = data;
        this.imageUrl = imageUrl;
    }

    @Override
    public void execute() {
        // Passes the data and image URL to SplashActivity_'s invokeSuperSaveImage on the executor thread.
        try {
            SplashActivity_.invokeSuperSaveImage(activity, data, imageUrl);
            return;
        } catch (Throwable throwable ) {
            // Any Throwable from the save goes to the default uncaught-exception handler rather
            // than out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
