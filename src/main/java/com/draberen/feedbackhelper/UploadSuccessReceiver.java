/*
 * Broadcast receiver bound to one FeedbackActivity: every broadcast it receives hides that
 * activity's progress view, and the upload-success action also notifies the activity's feedback
 * manager and then finishes the activity.
 */
package com.draberen.feedbackhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UploadSuccessReceiver extends BroadcastReceiver
{
   
    final FeedbackActivity activity;
    
    UploadSuccessReceiver( final FeedbackActivity activity )
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onReceive( final Context context, final Intent intent )
    {
        final String action = intent != null ? intent.getAction() : null;
        // Hiding comes before the action check, so any broadcast this receiver gets dismisses the
        // progress view, not only a success.
        activity.progressView.hide();
        if ( action.equals( "smartisan.intent.action.BUGREPORT.REPORT_UPLOAD_SUCCESS" ) )
        {
            activity.feedbackManager.onUploadSucceeded();
            activity.finish();
        }
    }
}
