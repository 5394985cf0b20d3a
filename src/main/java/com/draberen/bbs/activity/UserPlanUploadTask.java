/*
 * Background task that runs MainActivity's own uploadUserPlanChoice body with the choice given at
 * construction. Any Throwable is forwarded to the default uncaught exception handler.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class UserPlanUploadTask extends BackgroundExecutor.Task {

    final MainActivity_ activity;
    /**
     * Passed unchanged to uploadUserPlanChoice as plansState.
     */
    final int choice;

    UserPlanUploadTask(MainActivity_ activity, final String id, final long delay, final String tag, final int choice) {
        super(id, delay, tag);
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public void execute() {
        try {
            MainActivity_.invokeSuperUploadUserPlanChoice(activity, choice);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
