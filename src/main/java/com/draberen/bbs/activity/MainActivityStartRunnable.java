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
        // Runs MainActivity's superclass startTask through the bridge.
        MainActivity_.runSuperStartTask(activity);
    }

    final MainActivity_ activity;
}
