/*
 * Runnable that forwards run() to runScheduledTask() on the activity given at construction, so
 * that call can be posted as a task.
 */
package com.draberen.feedbackhelper;

class FeedbackCallbackTask implements Runnable
{
    
    final FeedbackActivity activity;
    
    FeedbackCallbackTask( final FeedbackActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.runScheduledTask();
    }
}
