/*
 * Background task that calls ThreadListFragment.callSuperReloadThreads for its owner. Any
 * Throwable is handed to the default uncaught-exception handler instead of escaping execute.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class ThreadListTask2 extends BackgroundExecutor.Task
{
    final ThreadListFragment owner;

    ThreadListTask2(ThreadListFragment owner, String id, long delay, String serial)
    {
        super(id, delay, serial);
        this.owner = owner;
    }

    @Override
    public void execute()
    {
        try
        {
            ThreadListFragment.callSuperReloadThreads(owner);
            return;
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
