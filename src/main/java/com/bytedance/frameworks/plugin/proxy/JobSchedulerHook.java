/*
 * Hooks the job scheduler service so that scheduled jobs name a service in the host package.
 * install() first lets a LocalHookProxy replace the cached jobscheduler binder with a proxy. It
 * then turns that binder into an interface through IJobScheduler.Stub.asInterface and makes the
 * result this handler's target, swallowing reflection failures. The static hooks map sends
 * schedule calls to JobScheduleHandler.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.compat.ReflectFields;
import com.bytedance.frameworks.plugin.compat.ReflectUtils;

import java.lang.reflect.Method;

public class JobSchedulerHook extends BaseHookHandler {

    // Rewrites the job's service component to the host package
    static class JobScheduleHandler extends MethodHook {
        JobScheduleHandler() {
        }

        @Override
        public Object invokeHook(Object obj, Method method, Object[] objArr) {
            // Only calls on API 21 or later whose first argument is a JobInfo are changed; all
            // other calls are forwarded untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && objArr != null && objArr.length > 0 && (objArr[0] instanceof JobInfo)) {
                JobInfo jobInfo = (JobInfo) objArr[0];
                ComponentName service = jobInfo.getService();
                if (service != null && !TextUtils.equals(service.getPackageName(), PluginApplication.getAppContext().getPackageName())) {
                    // For example, a service com.plugin/.SyncJob becomes hostpkg/.SyncJob: the
                    // class name is kept and only the package changes. The private service field
                    // is written by reflection because JobInfo has no setter.
                    ComponentName componentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), service.getClassName());
                    try {
                        ReflectFields.setField(jobInfo, "service", componentName);
                    } catch (IllegalAccessException unused) {
                    }
                }
            }
            return super.invokeHook(obj, method, objArr);
        }
    }

    static {
        hooks.put("schedule", new JobScheduleHandler());
    }

    @Override
    public void install() {
        LocalHookProxy localHookProxy = new LocalHookProxy("jobscheduler", this);
        localHookProxy.install();
        try {
            setTarget(ReflectUtils.getMethod(Class.forName("android.app.job.IJobScheduler$Stub"), "asInterface", new Class[]{IBinder.class}).invoke(null, localHookProxy.getTarget()));
        } catch (Exception unused) {
        }
    }
}
