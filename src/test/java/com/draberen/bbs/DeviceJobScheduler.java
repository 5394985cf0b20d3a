/*
 * Replaces Robolectric's JobSchedulerImpl shadow so that each enqueued work item is also run, not
 * just stored. A single-thread executor handles each item in turn. It creates the job's service
 * class by reflection, attaches the application as its base context, and calls its onHandleWork
 * with the item's intent. Work therefore runs in enqueue order off the calling thread, while the
 * superclass still queues the item as Robolectric does.
 */
package com.draberen.bbs;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's job scheduler keeps queued work and never runs it; a device's hands each item to its
 * JobIntentService, one at a time, off the main thread.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class DeviceJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /**
     * Static, so every instance and every test shares the one thread; a single thread means a
     * later item never starts before an earlier one ends.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        // Read on the caller's thread, before the item is handed to the worker.
        Intent intent = work.getIntent();
        WORKER.execute(() -> {
            try {
                // newInstance needs a no-argument constructor on the job's service class.
                Service service = Class.forName(job.getService().getClassName()).asSubclass(Service.class).newInstance();
                // Without a base context, the service's own Context calls would have nothing to
                // delegate to.
                ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext",
                        ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
                Method onHandleWork = service.getClass().getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(service, intent);
            } catch (ReflectiveOperationException e) {
                // Thrown on the worker thread after enqueue has already returned, so the caller
                // never sees it.
                throw new IllegalStateException(e);
            }
        });
        return super.enqueue(job, work);
    }
}
