/*
 * Holds a MainActivity_ and, when run, forwards to invokeSuperUpdateStatusBar on whichever thread
 * executes it.
 */
package com.draberen.bbs.activity;

class MainActivityStartRunnable
    implements Runnable
{

    MainActivityStartRunnable(MainActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Runs MainActivity's updateStatusBar through the bridge.
        MainActivity_.invokeSuperUpdateStatusBar(activity);
    }

    final MainActivity_ activity;
}
