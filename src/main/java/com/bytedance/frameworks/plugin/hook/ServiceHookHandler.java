/*
 * Intercepts messages on the ActivityThread main handler so plugin activities and services run
 * behind stub components. install puts this object in the handler's mCallback and keeps the
 * previous callback in rawObject; handleMessage rewrites activity launch messages to the plugin
 * intent and ActivityInfo, and for service messages builds ActivityThread's internal data objects
 * itself, so plugin services are created, started, bound, unbound and stopped under StubBinder
 * tokens tracked in services. savedToken, savedIntent and currentToken carry real tokens from a
 * handled message to the public restore methods, which write them into an argument array and clear
 * them. pendingActivities holds each redirected launch until releaseServiceBinder posts its
 * release.
 */
package com.bytedance.frameworks.plugin.hook;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.am.ServiceManagerHelper;
import com.bytedance.frameworks.plugin.app.ActivityThreadHelper;
import com.bytedance.frameworks.plugin.app.CompatibilityHelper;
import com.bytedance.frameworks.plugin.app.ContextHelper;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;
import com.bytedance.frameworks.plugin.reflect.ReflectFields;
import com.bytedance.frameworks.plugin.reflect.ReflectUtils;
import com.bytedance.frameworks.plugin.stub.ShortcutProxyActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * getInstance returns whichever instance was constructed last, and null before any construction,
 * because every constructor call overwrites the static field.
 */
public class ServiceHookHandler extends HookBase implements Handler.Callback {
    private static ServiceHookHandler instance;
    /**
     * Real intent of the latest bind or unbind message, held until restoreSavedArgs or
     * restorePendingArgs writes it back; each new bind or unbind overwrites it.
     */
    private Intent savedIntent;
    /**
     * Real token of the latest bind or unbind message, with the same lifetime as savedIntent.
     */
    private IBinder savedToken;
    /**
     * Plugin services keyed by target package and class; while an entry exists, a further start or
     * bind reuses it instead of creating the service again.
     */
    private final HashMap<ComponentName, ServiceRecord> services = new HashMap<>();
    /**
     * Activity tokens of redirected launches mapped to their stub/target pair, each removed once
     * by releaseServiceBinder.
     */
    private final HashMap<IBinder, PendingActivity> pendingActivities = new HashMap<>();
    /**
     * Real token of the message being handled, set just before a call into ActivityThread and
     * handed out once by restoreToken.
     */
    private IBinder currentToken;

    public static ServiceHookHandler getInstance() {
        return instance;
    }

    public ServiceHookHandler() {
        instance = this;
    }

    /**
     * Used for what 113: when the intent carries the target intent and both ActivityInfo extras,
     * loads the plugin, rewrites intent, info and compatInfo on the message object and records the
     * token. Returns false in every case, so the main handler still processes the rewritten
     * message.
     */
    private boolean handleLaunchActivity(Message msg) {
        try {
            Object obj = msg.obj;
            Intent realIntent = (Intent) ReflectFields.readField(obj, "intent");
            // Set before any extra is read so the parcelled extras are unmarshalled with this
            // class's loader.
            realIntent.setExtrasClassLoader(this.getClass().getClassLoader());
            Intent targetIntent = realIntent.getParcelableExtra("target_intent");
            ActivityInfo targetInfo = realIntent.getParcelableExtra("target_activityinfo");
            ActivityInfo realInfo = realIntent.getParcelableExtra("stub_activityinfo");
            if (targetIntent != null && targetInfo != null && realInfo != null) {
                ActivityThreadHelper.ensurePluginLoaded(targetInfo.applicationInfo, targetInfo);
                targetIntent.setClassName(targetInfo.packageName, targetInfo.name);
                ReflectFields.writeField(obj, "intent", targetIntent);
                ReflectFields.writeField(obj, "info", targetInfo);
                ReflectFields.writeField(obj, "compatInfo", CompatibilityHelper.getDefaultCompatibilityInfo());
                // Only launches that have a token are tracked; without one, releaseServiceBinder
                // has nothing to release later.
                IBinder token = (IBinder) ReflectFields.readField(obj, "mToken");
                if (token != null) {
                    PendingActivity pa = new PendingActivity();
                    pa.stubInfo = realInfo;
                    pa.targetInfo = targetInfo;
                    this.pendingActivities.put(token, pa);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Used for what 115. The start_service flag goes to handleStartService, otherwise stop_service
     * goes to handleStopService; otherwise, with both target extras present, the message is
     * consumed and only a true taskRemoved resends the stored intent. Returns false, letting the
     * main handler process it, when args or token is null, extras are missing or any step throws.
     */
    @SuppressWarnings("unchecked")
    private boolean handleServiceArgs(Message msg) {
        try {
            Object obj = msg.obj;
            Intent realIntent = (Intent) ReflectFields.readField(obj, "args");
            IBinder realToken = (IBinder) ReflectFields.readField(obj, "token");
            if (realIntent != null && realToken != null) {
                realIntent.setExtrasClassLoader(this.getClass().getClassLoader());
                boolean shouldStart = realIntent.getBooleanExtra("start_service", false);
                if (shouldStart) {
                    return this.handleStartService(realIntent, realToken);
                } else {
                    boolean shouldStop = realIntent.getBooleanExtra("stop_service", false);
                    if (shouldStop) {
                        return this.handleStopService(realIntent, realToken);
                    } else {
                        Intent targetIntent = realIntent.getParcelableExtra("target_intent");
                        ServiceInfo targetInfo = realIntent.getParcelableExtra("target_serviceinfo");
                        if (targetIntent != null && targetInfo != null) {
                            Object taskRemoved = ReflectFields.readField(obj, "taskRemoved");
                            // taskRemoved is read reflectively and may be null or not a Boolean,
                            // so only a real Boolean true triggers the resend.
                            if (taskRemoved != null && taskRemoved instanceof Boolean && (Boolean) taskRemoved) {
                                ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
                                ServiceRecord sr = this.services.get(sc);
                                if (sr != null) {
                                    // Set just before the ActivityThread call so restoreToken, if
                                    // invoked during it, yields the real token instead of null.
                                    this.currentToken = realToken;
                                    this.sendServiceArgs(sr.intent, sr.targetInfo, true);
                                }
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Used for what 122: saves the real intent and token before checking extras, so they are kept
     * even when false is returned, then unbinds the plugin service under its StubBinder.
     * Exceptions return false without being printed.
     */
    private boolean handleUnbindService(Message msg) {
        try {
            Object obj = msg.obj;
            Intent realIntent = (Intent) ReflectFields.readField(obj, "intent");
            IBinder realToken = (IBinder) ReflectFields.readField(obj, "token");
            if (realIntent != null && realToken != null) {
                this.savedIntent = realIntent;
                this.savedToken = realToken;
                realIntent.setExtrasClassLoader(this.getClass().getClassLoader());
                Intent targetIntent = realIntent.getParcelableExtra("target_intent");
                ServiceInfo targetInfo = realIntent.getParcelableExtra("target_serviceinfo");
                ServiceInfo realInfo = realIntent.getParcelableExtra("stub_serviceinfo");
                // 0 is the default when the extra is absent, so a zero id means the message is not
                // treated as a plugin unbind.
                int connectionId = realIntent.getIntExtra("connection_id", 0);
                if (targetIntent != null && targetInfo != null && realInfo != null && connectionId != 0) {
                    this.currentToken = realToken;
                    this.unbindService(targetIntent, targetInfo, connectionId);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void install() {
        // Replace the callback of ActivityThread's handler, keeping the original one as fallback.
        try {
            Handler handler = (Handler) ReflectFields.readField(ActivityThreadHelper.currentActivityThread(), "mH");
            this.setRawObject(ReflectFields.readField(handler, "mCallback"));
            ReflectFields.writeField(handler, "mCallback", this);
        } catch (Exception e) {
            // A failed reflective step stops installation with a RuntimeException, which also
            // leaves PluginManager.installAll before the remaining hooks install.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            return this.redirectActivityIntent(msg);
        } else if (msg.what == 113) {
            return this.handleLaunchActivity(msg);
        } else {
            if (msg.what == 114) {
                if (msg.obj != null) {
                    try {
                        ServiceInfo info = (ServiceInfo) ReflectFields.readField(msg.obj, "info");
                        // Consuming the message for a stub service keeps ActivityThread from
                        // creating the stub; the plugin service is created later in createService
                        // when a start or bind arrives.
                        if (info != null && ServiceManagerHelper.isStubService(info)) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                    }
                }
            } else if (msg.what == 115) {
                return this.handleServiceArgs(msg);
            } else if (msg.what == 116) {
                // obj is the real token; records are matched by identity with clientToken, so it
                // must be the same object stored by createService.
                IBinder token = (IBinder) msg.obj;
                Iterator<Map.Entry<ComponentName, ServiceRecord>> iterator = this.services.entrySet().iterator();

                while (iterator.hasNext()) {
                    ServiceRecord record = iterator.next().getValue();
                    if (record != null && record.clientToken == token && record.token != null) {
                        try {
                            this.currentToken = token;
                            this.stopService(record.token, record.stubInfo, record.targetInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Removed even if stopping threw, so a failed stop leaves no record
                        // behind.
                        iterator.remove();
                    } else if (record != null && record.clientToken == token && record.token == null) {
                        ServiceManagerHelper.onServiceDestroyed(record.stubInfo, record.targetInfo);
                        iterator.remove();
                    }
                }
            } else {
                if (msg.what == 121) {
                    return this.handleBindService(msg);
                }

                if (msg.what == 122) {
                    return this.handleUnbindService(msg);
                }

                if (msg.what == 134) {
                    return true;
                }

                if (msg.what == 131) {
                    return true;
                }
            }

            Object raw = this.rawObject;
            // With no previous callback, or one that is not a Handler.Callback, false lets the
            // main handler process the message.
            return raw != null && raw instanceof Handler.Callback && ((Handler.Callback) raw).handleMessage(msg);
        }
    }

    /**
     * Rewrites intent and activityInfo to the plugin activity, but shortcut-proxy targets are left
     * untouched. Always returns false. Exceptions are printed and then dropped, leaving the stub
     * intent in place.
     */
    private boolean redirectActivityIntent(Message msg) {
        try {
            Object obj = msg.obj;
            Intent intent = (Intent) ReflectFields.readField(obj, "intent");
            intent.setExtrasClassLoader(this.getClass().getClassLoader());
            Intent targetIntent = intent.getParcelableExtra("target_intent");
            ActivityInfo targetInfo = intent.getParcelableExtra("target_activityinfo");
            if (targetIntent != null && targetInfo != null) {
                if (this.isShortcutProxy(targetIntent, targetInfo)) {
                    return false;
                }

                ActivityThreadHelper.ensurePluginLoaded(targetInfo.applicationInfo, targetInfo);
                // Unlike handleLaunchActivity, the package name here goes through
                // resolvePluginPackageName.
                targetIntent.setClassName(PluginPackageManagerFacade.resolvePluginPackageName(targetInfo.packageName), targetInfo.name);
                ReflectFields.writeField(obj, "intent", targetIntent);
                // This path writes activityInfo, while handleLaunchActivity writes info, and no
                // token is recorded here for a later release.
                ReflectFields.writeField(obj, "activityInfo", targetInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when the action equals the proxy action ignoring case or the target is the
     * ShortcutProxyActivity class; a null action just fails the first test.
     */
    private boolean isShortcutProxy(Intent intent, ActivityInfo info) {
        if ("com.bytedance.frameworks.plugin.ACTION_SHORTCUT_PROXY".equalsIgnoreCase(intent.getAction())) {
            return true;
        } else if (ShortcutProxyActivity.class.getName().equals(info.name)) {
            return true;
        }

        return false;
    }

    /**
     * Creates the plugin service only when its component has no record, reports it via
     * onServiceCreated, then delivers the target intent with taskRemoved false. A second start of
     * the same component skips creation and only delivers arguments. Returns true even when extras
     * are missing, so the stub start is always consumed.
     */
    private boolean handleStartService(Intent realIntent, IBinder realToken) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Intent targetIntent = realIntent.getParcelableExtra("target_intent");
        ServiceInfo targetInfo = realIntent.getParcelableExtra("target_serviceinfo");
        ServiceInfo realInfo = realIntent.getParcelableExtra("stub_serviceinfo");
        if (targetIntent != null && targetInfo != null && realInfo != null) {
            ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
            ServiceRecord sr = this.services.get(sc);
            if (sr == null) {
                this.createService(targetIntent, realInfo, targetInfo, realToken);
                ServiceManagerHelper.onServiceCreated(realInfo, targetInfo);
            }

            // Set again because restoreToken clears currentToken after each use, and the create
            // step may already have used it.
            this.currentToken = realToken;
            this.sendServiceArgs(targetIntent, targetInfo, false);
        }

        return true;
    }

    /**
     * Stops only when a record exists and it has no open connections: a service started and then
     * bound with connection id 7 keeps running after stop_service until an unbind removes 7.
     * Always returns true, consuming the stub stop even when nothing is stopped.
     */
    private boolean handleStopService(Intent realIntent, IBinder realToken) throws IllegalAccessException, InvocationTargetException {
        Intent targetIntent = realIntent.getParcelableExtra("target_intent");
        ServiceInfo targetInfo = realIntent.getParcelableExtra("target_serviceinfo");
        ServiceInfo realInfo = realIntent.getParcelableExtra("stub_serviceinfo");
        if (targetIntent != null && targetInfo != null && realInfo != null) {
            ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
            ServiceRecord sr = this.services.get(sc);
            if (sr != null && sr.connectionIds.size() == 0) {
                this.currentToken = realToken;
                this.stopService(sr.token, realInfo, targetInfo);
                this.services.remove(sc);
            }
        }

        return true;
    }

    /**
     * Used for what 121: saves the real intent and token first, creates the plugin service if its
     * component has no record, then binds under its StubBinder and records the connection id.
     * Returns false if anything is missing or throws.
     */
    private boolean handleBindService(Message msg) {
        try {
            Object obj = msg.obj;
            Intent realIntent = (Intent) ReflectFields.readField(obj, "intent");
            IBinder realToken = (IBinder) ReflectFields.readField(obj, "token");
            if (realIntent != null && realToken != null) {
                this.savedIntent = realIntent;
                this.savedToken = realToken;
                realIntent.setExtrasClassLoader(this.getClass().getClassLoader());
                Intent targetIntent = realIntent.getParcelableExtra("target_intent");
                ServiceInfo targetInfo = realIntent.getParcelableExtra("target_serviceinfo");
                ServiceInfo realInfo = realIntent.getParcelableExtra("stub_serviceinfo");
                int connectionId = realIntent.getIntExtra("connection_id", 0);
                if (targetIntent != null && targetInfo != null && realInfo != null && connectionId != 0) {
                    ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
                    ServiceRecord sr = this.services.get(sc);
                    if (sr == null) {
                        this.createService(targetIntent, realInfo, targetInfo, realToken);
                        ServiceManagerHelper.onServiceCreated(realInfo, targetInfo);
                    }

                    this.currentToken = realToken;
                    this.bindService(targetIntent, targetInfo, connectionId);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the saved token to args[0] and intent to args[1], only where those slots already hold
     * a non-null IBinder or Intent. Each value is cleared after use, so a second call without a
     * new bind or unbind writes null.
     */
    public void restoreSavedArgs(Object[] args) {
        if (args != null && args.length > 0) {
            if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
                args[0] = this.savedToken;
                this.savedToken = null;
            }

            if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
                args[1] = this.savedIntent;
                this.savedIntent = null;
            }
        }

    }

    // Replaces the first stub token in the arguments with the client token it was created for.
    public void restoreServiceToken(Object[] args) {
        if (args != null && args.length > 0) {
            int i = 0;

            while (true) {
                if (i >= args.length) {
                    return;
                }

                // Only the first StubBinder is examined: the scan stops after it whether or not a
                // record matched, and an unmatched StubBinder stays in place.
                if (args[i] != null && args[i] instanceof StubBinder) {
                    Binder binder = (Binder) args[i];

                    for (ServiceRecord sr : this.services.values())
                    if (sr != null && sr.token == binder) {
                        args[i] = sr.clientToken;
                        break;
                    }
                    break;
                }

                ++i;
            }
        }

    }

    /**
     * Replaces args[0] only when it already holds a non-null IBinder, then clears currentToken, so
     * a second call before currentToken is set again writes null.
     */
    public void restoreToken(Object[] args) {
        if (args != null && args.length > 0 && args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = this.currentToken;
            this.currentToken = null;
        }

    }

    /**
     * Builds ActivityThread$BindServiceData reflectively with the record's StubBinder and calls
     * handleUnbindService, then drops the connection id so handleStopService can tell when no
     * bindings remain. Without a record only the data object is built.
     */
    private void unbindService(Intent realIntent, ServiceInfo targetInfo, int connectionId) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object mainThread = ActivityThreadHelper.currentActivityThread();
        Class bindServiceDataClass = Class.forName("android.app.ActivityThread$BindServiceData");
        Constructor ctor = bindServiceDataClass.getDeclaredConstructor();
        if (!ctor.isAccessible()) {
            ctor.setAccessible(true);
        }

        Object data = ctor.newInstance();
        ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
        ServiceRecord sr = this.services.get(sc);
        if (sr != null) {
            ReflectFields.writeField(data, "token", sr.token);
            ReflectFields.writeField(data, "intent", realIntent);
            ReflectUtils.invokeMethod(mainThread, "handleUnbindService", data);
            sr.connectionIds.remove(Integer.valueOf(connectionId));
        }

    }

    /**
     * Loads the plugin, then builds ActivityThread$CreateServiceData under a fresh StubBinder and
     * calls handleCreateService. The real token becomes clientToken, and the created instance is
     * looked up in mServices by that StubBinder.
     */
    private void createService(Intent realIntent, ServiceInfo realInfo, ServiceInfo targetInfo, IBinder realToken) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ActivityThreadHelper.ensurePluginLoaded(targetInfo.applicationInfo, targetInfo);
        Object mainThread = ActivityThreadHelper.currentActivityThread();
        Class csdClass = Class.forName("android.app.ActivityThread$CreateServiceData");
        Constructor ctor = csdClass.getDeclaredConstructor();
        if (!ctor.isAccessible()) {
            ctor.setAccessible(true);
        }

        this.currentToken = realToken;
        StubBinder stubToken = new StubBinder();
        ServiceRecord sr = new ServiceRecord();
        sr.stubInfo = realInfo;
        sr.targetInfo = targetInfo;
        sr.intent = realIntent;
        sr.token = stubToken;
        sr.clientToken = realToken;
        // Stored before the create call, so restoreServiceToken can already resolve this
        // StubBinder while creation is running.
        this.services.put(new ComponentName(targetInfo.packageName, targetInfo.name), sr);
        Object data = ctor.newInstance();
        ReflectFields.writeField(data, "token", stubToken);
        ReflectFields.writeField(data, "info", targetInfo);
        ReflectFields.writeField(data, "compatInfo", CompatibilityHelper.getDefaultCompatibilityInfo());
        ReflectFields.writeField(data, "intent", realIntent);
        ReflectUtils.invokeMethod(mainThread, "handleCreateService", data);
        Object mServices = ReflectFields.readField(mainThread, "mServices");
        Service createdService = (Service) ((Map) mServices).get(stubToken);
        // Only a service whose package name differs from the host application's gets its base
        // context patched.
        if (createdService != null && !TextUtils.equals(createdService.getPackageName(), PluginApplication.getAppContext().getPackageName())) {
            ContextHelper.patchBaseContext(createdService.getBaseContext());
        }

    }

    /**
     * Delivers realIntent to the running plugin service via handleServiceArgs, keyed by the
     * record's StubBinder; the record must exist, since it is dereferenced without a null check.
     */
    private void sendServiceArgs(Intent realIntent, ServiceInfo targetInfo, boolean taskRemoved) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object mainThread = ActivityThreadHelper.currentActivityThread();
        Class argsClass = Class.forName("android.app.ActivityThread$ServiceArgsData");
        Constructor ctor = argsClass.getDeclaredConstructor();
        if (!ctor.isAccessible()) {
            ctor.setAccessible(true);
        }

        Object data = ctor.newInstance();
        ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
        ServiceRecord sr = this.services.get(sc);
        ReflectFields.writeField(data, "token", sr.token);
        ReflectFields.writeField(data, "taskRemoved", taskRemoved);
        ReflectFields.writeField(data, "args", realIntent);
        ReflectUtils.invokeMethod(mainThread, "handleServiceArgs", data);
    }

    /**
     * Calls handleBindService with the record's StubBinder and rebind flag, then adds the
     * connection id; nothing in this class sets rebind, so it is false here. Binding ids 3 and 5
     * leaves connectionIds as {3, 5}.
     */
    private void bindService(Intent realIntent, ServiceInfo targetInfo, int connectionId) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object mainThread = ActivityThreadHelper.currentActivityThread();
        Class bsdClass = Class.forName("android.app.ActivityThread$BindServiceData");
        Constructor ctor = bsdClass.getDeclaredConstructor();
        if (!ctor.isAccessible()) {
            ctor.setAccessible(true);
        }

        Object data = ctor.newInstance();
        ComponentName sc = new ComponentName(targetInfo.packageName, targetInfo.name);
        ServiceRecord sr = this.services.get(sc);
        if (sr != null) {
            ReflectFields.writeField(data, "token", sr.token);
            ReflectFields.writeField(data, "intent", realIntent);
            ReflectFields.writeField(data, "rebind", sr.rebind);
            ReflectUtils.invokeMethod(mainThread, "handleBindService", data);
            sr.connectionIds.add(Integer.valueOf(connectionId));
        }

    }

    /**
     * Same swap as restoreSavedArgs over the same two fields, so whichever of the two runs first
     * consumes the saved values.
     */
    public void restorePendingArgs(Object[] args) {
        if (args != null && args.length > 0) {
            if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
                args[0] = this.savedToken;
                this.savedToken = null;
            }

            if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
                args[1] = this.savedIntent;
                this.savedIntent = null;
            }
        }

    }

    /**
     * Removes the pending entry for an activity token and posts its release on this thread's
     * looper; a null or unknown token is ignored, so each launch is released at most once.
     */
    public void releaseServiceBinder(IBinder token) {
        if (token != null) {
            PendingActivity pa = this.pendingActivities.get(token);
            if (pa != null) {
                this.pendingActivities.remove(token);
                if (Looper.myLooper() == null) {
                    // No looper on this thread: run one until the release task quits it.
                    Looper.prepare();
                    new Handler().post(new QuitLooperTask(this, pa));
                    Looper.loop();
                } else {
                    // With an existing looper the release is only queued and runs after this
                    // method returns.
                    new Handler().post(new ReleaseTask(this, pa));
                }
            }
        }

    }

    /**
     * Stops the service under the given token through ActivityThread, then reports the stub/target
     * pair destroyed; if the reflective call throws, no report is sent.
     */
    private void stopService(IBinder token, ServiceInfo realInfo, ServiceInfo targetInfo) throws IllegalAccessException, InvocationTargetException {
        ReflectUtils.invokeMethod(ActivityThreadHelper.currentActivityThread(), "handleStopService", token);
        ServiceManagerHelper.onServiceDestroyed(realInfo, targetInfo);
    }

    /**
     * Stub and target ActivityInfo of one redirected launch, kept until releaseServiceBinder hands
     * them to a release task.
     */
    static final class PendingActivity {
        public ActivityInfo stubInfo;
        public ActivityInfo targetInfo;

        PendingActivity() {
        }
    }

    /**
     * Running plugin service: the stub and target info, last start intent, StubBinder and real
     * token, plus the open connection ids.
     */
    static final class ServiceRecord {
        public ServiceInfo stubInfo;
        public ServiceInfo targetInfo;
        public Intent intent;
        /**
         * StubBinder that ActivityThread uses as this service's token in mServices and every
         * handle call.
         */
        public Binder token;
        /**
         * Real token from the message that created the service; matched on 116 and returned by
         * restoreServiceToken.
         */
        public IBinder clientToken;
        /**
         * Ids of open bindings; after binding 3 and 5 and unbinding 3 it holds {5}, so
         * stop_service still does nothing.
         */
        public HashSet<Integer> connectionIds;
        public boolean rebind;

        ServiceRecord() {
            this.connectionIds = new HashSet<>();
        }
    }

    /**
     * Separate Binder type so restoreServiceToken can tell plugin-service tokens from other
     * IBinder arguments with instanceof.
     */
    public static final class StubBinder extends Binder {
        public StubBinder() {
        }
    }
}
