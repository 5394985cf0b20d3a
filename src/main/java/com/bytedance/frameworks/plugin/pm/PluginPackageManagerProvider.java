/*
 * Serves package-manager style queries for plugins and installs and uninstalls them. A
 * PluginAttributeStore keeps one record per plugin with its file path, version and install state,
 * while resolved plugins are kept as parsed packages in pluginPackages and indexed by four intent
 * resolvers. onCreate loads the records, handles one flag group on the calling thread and
 * schedules run() on the AsyncTask pool, which sets ready and wakes threads blocked in clearCache.
 * Installing (installLocalPlugin for a recorded file, getPackageUid for a new archive path) checks
 * signature and permissions, copies the archive and native libraries, builds a class loader and
 * marks the record INSTALLED; resolving then parses the archive and registers its components
 * through registerPlugin. Many query methods first call uninstallMissingPlugins and then read the
 * resolvers under the pluginPackages monitor; resolving takes the store's monitor before that one.
 */
package com.bytedance.frameworks.plugin.pm;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.PluginStatusReporter;
import com.bytedance.frameworks.plugin.core.MultiDexInstaller;
import com.bytedance.frameworks.plugin.core.PluginClassLoader2;
import com.bytedance.frameworks.plugin.core.PluginMetaStore;
import com.bytedance.frameworks.plugin.core.PluginPaths;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;
import com.bytedance.frameworks.plugin.dependency.Dependency;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.dependency.PluginDependencyResolver;
import com.bytedance.frameworks.plugin.nativelib.NativeLibCopier;
import com.bytedance.frameworks.plugin.util.FileLogger;
import com.bytedance.frameworks.plugin.util.FileUtils;
import com.bytedance.frameworks.plugin.util.Logger;
import com.bytedance.frameworks.plugin.util.SignatureUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Runnable as well, so that onCreate can hand this object to the AsyncTask pool and finish the
 * second initialization phase in run().
 */
public class PluginPackageManagerProvider extends PluginPackageManagerNative implements 
    Runnable {
    private static final String TAG = "PluginPackageManagerProvider";
    /**
     * Shared by the provider, service and activity resolvers; each of their filterResults sorts
     * matches in place with it.
     */
    private static final Comparator<ResolveInfo> resolveInfoComparator = new ResolveInfoComparator();

    /**
     * Parsed packages of resolved plugins, keyed by the package name the parser reports. This map
     * is also the monitor for the resolvers below: every add, remove and query on them in this
     * class happens inside synchronized (pluginPackages).
     */
    final HashMap<String, PluginPackageParser.ParsedPackage> pluginPackages = new HashMap();
    /**
     * Holds the components from each parsed package's activities list; getReceiverInfo,
     * queryIntentReceivers and resolveActivity read it.
     */
    final ActivityResolver activityResolver = new ActivityResolver();
    /**
     * Holds the components from each parsed package's receivers list; getActivityInfo and
     * queryIntentActivities read it.
     */
    final ActivityResolver receiverResolver = new ActivityResolver();
    /**
     * Holds each parsed package's services; getServiceInfo, queryIntentServices and resolveService
     * read it.
     */
    final ServiceResolver serviceResolver = new ServiceResolver();
    /**
     * Holds each parsed package's providers; getProviderInfoByComponent and queryIntentProviders
     * read it, while getProviderInfo scans pluginPackages directly.
     */
    final ProviderResolver providerResolver = new ProviderResolver();
    /**
     * Set once by run() after the second initialization phase; isReady reads it and clearCache
     * waits for it.
     */
    final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Install records of all known plugins. The object also serves as the monitor around reads and
     * state changes of those records.
     */
    final PluginAttributeStore attributeStore = new PluginAttributeStore();
    /**
     * Monitor for the ready handshake between run() and clearCache.
     */
    final Object readyLock = new Object();

    /**
     * Handles the records the store returns for the given flag value. A record already INSTALLED
     * goes straight to installLocalPlugin on the calling thread with forceResolve false, so only
     * its resolve step can run, and only for LoadMode.RIGHTNOW; every other record is handed to an
     * AttributeSyncTask on the AsyncTask thread pool.
     */
    private void dispatchByState(int flags) {
        Iterator iterator = this.attributeStore.getAttributesByFlags(flags).iterator();
        while (iterator != null && iterator.hasNext()) {
            PluginAttribute pluginAttribute = (PluginAttribute)iterator.next();
            if (pluginAttribute.installState == PluginAttribute.InstallState.INSTALLED) {
                this.installLocalPlugin(pluginAttribute, false);
                continue;
            }
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new AttributeSyncTask(this, pluginAttribute));
        }
    }

    // Every permission requested by the plugin archive must already be requested by the host.
    private boolean checkPermissions(String src) {
        // GET_PERMISSIONS fills requestedPermissions. Any exception
        // yields false. That includes an archive the package manager cannot parse and a host that
        // requests no permissions, since Arrays.asList rejects a null array. An archive that
        // requests no permissions passes.
        try {
            // Both lookups use the host's package manager: the first reads the host's own
            // declaration, the second parses the archive at src without installing it.
            PackageInfo packageInfo = PluginApplication.getAppContext().getPackageManager().getPackageInfo(PluginApplication.getAppContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            PackageInfo archiveInfo = PluginApplication.getAppContext().getPackageManager().getPackageArchiveInfo(src, PackageManager.GET_PERMISSIONS);
            // Each archive permission is searched for linearly in the host list. Example: host
            // requests CAMERA and INTERNET, archive requests only INTERNET, so the loop finds it
            // and true is returned; an archive that also requests RECORD_AUDIO returns false at
            // that first miss.
            List list = Arrays.asList(packageInfo.requestedPermissions);
            if (archiveInfo.requestedPermissions != null && archiveInfo.requestedPermissions.length > 0) {
                for (String permission : archiveInfo.requestedPermissions) {
                    if (list.contains(permission)) continue;
                    return false;
                }
            }
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Unregisters every component of one parsed package from the resolver registerPlugin added it
     * to, then drops the package from pluginPackages. An empty name or a name not in the map does
     * nothing. The key is the parser's package name, and callers pass the record's name, so the
     * two must agree for anything to be removed.
     */
    private void removeComponents(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        // All four resolvers change under the pluginPackages monitor, the same one every query
        // method holds while reading them.
        synchronized (hashMap) {
            PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage != null) {
                List<PluginPackageParser.ActivityComponent> activities = parsedPackage.activities;
                if (activities != null && activities.size() > 0) {
                    for (PluginPackageParser.ActivityComponent activity : activities) {
                        // Null entries are skipped exactly as in registerPlugin, so both walks
                        // cover the same components.
                        if (activity == null) continue;
                        this.activityResolver.removeActivity(activity, "activity");
                    }
                }
                List<PluginPackageParser.ActivityComponent> receivers = parsedPackage.receivers;
                if (receivers != null && receivers.size() > 0) {
                    for (PluginPackageParser.ActivityComponent receiver : receivers) {
                        if (receiver == null) continue;
                        this.receiverResolver.removeActivity(receiver, "receiver");
                    }
                }
                List<PluginPackageParser.ServiceComponent> services = parsedPackage.services;
                if (services != null && services.size() > 0) {
                    for (PluginPackageParser.ServiceComponent service : services) {
                        if (service == null) continue;
                        this.serviceResolver.removeService(service);
                    }
                }
                List<PluginPackageParser.ProviderComponent> providers = parsedPackage.providers;
                if (providers != null && providers.size() > 0) {
                    for (PluginPackageParser.ProviderComponent provider : providers) {
                        if (provider == null) continue;
                        this.providerResolver.removeProvider(provider);
                    }
                }
                // The map entry goes last, after its component lists have been used to clean the
                // resolvers.
                this.pluginPackages.remove(packageName);
            }
        }
    }

    /**
     * Returns whatever the store holds for that name, read under the store's monitor.
     */
    @Override
    public BaseAttribute getPluginAttribute(String packageName) {
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            return this.attributeStore.getAttribute(packageName);
        }
    }

    /**
     * Reports the parsed package's active flag; a plugin not resolved into pluginPackages counts
     * as inactive.
     */
    @Override
    public boolean isPluginActive(String packageName) {
        PluginPackageParser.ParsedPackage parsedPackage;
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage != null) {
                return parsedPackage.active;
            }
            return false;
        }
    }

    /**
     * Scans the store by plugin name, regardless of install state or whether its file exists, so a
     * record that never installed still counts. The store's monitor is not taken here.
     */
    @Override
    public boolean hasPlugin(String packageName) {
        Iterator iterator = this.attributeStore.attributeIterator();
        while (iterator != null && iterator.hasNext()) {
            BaseAttribute baseAttribute = (PluginAttribute)iterator.next();
            if (baseAttribute == null || !TextUtils.equals(baseAttribute.name, packageName)) continue;
            return true;
        }
        return false;
    }

    /**
     * Returns the recorded version only for a record ranked at INSTALLED or later whose name
     * equals the argument, and 0 otherwise. uninstallMissingPlugins runs first, so an installed
     * record whose versioned archive has vanished is removed and yields 0 here.
     */
    @Override
    public int getPluginVersion(String packageName) {
        this.uninstallMissingPlugins();
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            PluginAttribute pluginAttribute = this.attributeStore.getAttribute(packageName);
            // The name comparison rechecks that the store returned the record asked for.
            if (pluginAttribute != null && pluginAttribute.installState.getIndex() >= PluginAttribute.InstallState.INSTALLED.getIndex() && TextUtils.equals(packageName, pluginAttribute.name)) {
                return pluginAttribute.version;
            }
            return 0;
        }
    }

    /**
     * Collects every record with a positive version, whatever its state; a version of 0 or below
     * leaves a record out. The store is iterated without its monitor.
     */
    @Override
    public List<BaseAttribute> getAllPluginBaseAttribute() {
        ArrayList<BaseAttribute> arrayList = new ArrayList<BaseAttribute>();
        Iterator iterator = this.attributeStore.attributeIterator();
        while (iterator != null && iterator.hasNext()) {
            BaseAttribute baseAttribute = (PluginAttribute)iterator.next();
            if (baseAttribute == null || baseAttribute.version <= 0) continue;
            arrayList.add(baseAttribute);
        }
        return arrayList;
    }

    /**
     * Here packageName holds a file path: a record is listed, by its name, only when that path is
     * non-empty and the file is on disk. Example: a record whose packageName points to a download
     * that was already deleted is skipped.
     */
    @Override
    public List<String> getExistedPluginPackageNames() {
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator iterator = this.attributeStore.attributeIterator();
        while (iterator != null && iterator.hasNext()) {
            PluginAttribute pluginAttribute = (PluginAttribute)iterator.next();
            if (pluginAttribute == null || TextUtils.isEmpty(pluginAttribute.packageName) || !new File(pluginAttribute.packageName).exists()) continue;
            arrayList.add(pluginAttribute.name);
        }
        return arrayList;
    }

    /**
     * Lists the names of records ranked at INSTALLED or later, after uninstallMissingPlugins has
     * removed installed records whose archive is gone.
     */
    @Override
    public List<String> getInstalledPackageNames() {
        this.uninstallMissingPlugins();
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator iterator = this.attributeStore.attributeIterator();
        while (iterator != null && iterator.hasNext()) {
            PluginAttribute pluginAttribute = (PluginAttribute)iterator.next();
            if (pluginAttribute == null || pluginAttribute.installState.getIndex() < PluginAttribute.InstallState.INSTALLED.getIndex()) continue;
            arrayList.add(pluginAttribute.name);
        }
        return arrayList;
    }

    /**
     * Returns the name of the record the store gives from getKingPluginAttributes, or null when
     * there is none; checkDependencies checks version compatibility against that same record.
     */
    @Override
    public String getKingPluginPackageName() {
        BaseAttribute baseAttribute = this.attributeStore.getKingPluginAttributes();
        if (baseAttribute != null) {
            return baseAttribute.name;
        }
        return null;
    }

    /**
     * Marks the named record with a fresh tag object, waits until it is neither INSTALLING nor
     * RESOLVING, then calls installLocalPlugin with forceResolve true up to three times until the
     * state ranks at RESOLVED or later. If it still ranks below RESOLVED the tag is cleared;
     * otherwise it stays. While the tag is set, getPackageUid does not replace this record with a
     * newly installed archive unless the record's packageName is empty.
     */
    @Override
    public void stopPlugin(String packageName) {
        PluginAttribute pluginAttribute;
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            Iterator iterator = this.attributeStore.attributeIterator();
            while (true) {
                if (iterator == null || !iterator.hasNext()) {
                    pluginAttribute = null;
                    break;
                }
                pluginAttribute = (PluginAttribute)iterator.next();
                if (pluginAttribute != null && TextUtils.equals(packageName, pluginAttribute.name)) {
                    // The tag is set under the store's monitor, the same one getPackageUid holds
                    // when it reads the tag.
                    pluginAttribute.tag = new Object();
                    break;
                }
            }
        }
        if (pluginAttribute != null) {
            // Polls in 5 ms steps with no time limit; an interrupt is swallowed and polling goes
            // on, so a state that never leaves INSTALLING or RESOLVING keeps this thread here.
            while (pluginAttribute.installState == PluginAttribute.InstallState.INSTALLING || pluginAttribute.installState == PluginAttribute.InstallState.RESOLVING) {
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException interruptedException) {
                    // keep polling until installing/resolving has finished
                }
            }
            // Each pass can install and then force the resolve step. If a pass leaves the record
            // in RESOLVE_FAILED and that ranks below RESOLVED, the next pass retries resolving,
            // since installLocalPlugin resolves INSTALLED and RESOLVE_FAILED records when forced.
            for (int i = 0; i < 3 && pluginAttribute.installState.getIndex() < PluginAttribute.InstallState.RESOLVED.getIndex(); ++i) {
                this.installLocalPlugin(pluginAttribute, true);
            }
            if (pluginAttribute.installState.getIndex() < PluginAttribute.InstallState.RESOLVED.getIndex()) {
                pluginAttributeStore = this.attributeStore;
                synchronized (pluginAttributeStore) {
                    pluginAttribute.tag = null;
                    return;
                }
            }
            return;
        }
    }

    /**
     * True for a record ranked at INSTALLED or later. Like getPluginVersion it first drops
     * installed records whose archive file is missing, so such a plugin reads false and is gone
     * from the store afterwards.
     */
    @Override
    public boolean isPluginRunning(String packageName) {
        this.uninstallMissingPlugins();
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            PluginAttribute pluginAttribute = this.attributeStore.getAttribute(packageName);
            if (pluginAttribute != null) {
                return pluginAttribute.installState.getIndex() >= PluginAttribute.InstallState.INSTALLED.getIndex();
            }
            return false;
        }
    }

    /**
     * First initialization phase, on the calling thread: ensures PluginApplication has a context,
     * replaces the store's contents with the records PluginConfigLoader reads, lets the dependency
     * resolver initialize flag group 4 and dispatches that group. The rest continues in run() on
     * the AsyncTask pool, so onCreate returns before isReady turns true.
     */
    @Override
    public boolean onCreate() {
        // Only an unset app context is filled in, so a context set earlier is kept.
        if (PluginApplication.getAppContext() == null) {
            PluginApplication.setAppContext(this.getContext());
        }
        Collection<PluginAttribute> collection = PluginConfigLoader.loadPluginAttributes(PluginApplication.getAppContext());
        // Clearing before adding means a repeated onCreate replaces the records instead of merging
        // them.
        this.attributeStore.clearAttributes();
        this.attributeStore.addAttributes(collection);
        PluginDependencyResolver.getInstance().initializePlugins(this.attributeStore, 4);
        this.dispatchByState(4);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
        return true;
    }

    /**
     * Second phase: initializes flag group 3, publishes ready, wakes every thread parked in
     * clearCache and only then queues installs for that group. ready is set before the lock is
     * taken for notifyAll, and waiters test it while holding the lock, so a waiter cannot miss the
     * wakeup.
     */
    @Override
    public void run() {
        PluginDependencyResolver.getInstance().initializePlugins(this.attributeStore, 3);
        this.ready.set(true);
        Object object = this.readyLock;
        synchronized (object) {
            this.readyLock.notifyAll();
        }
        this.installByState(3);
    }

    /**
     * Unlike dispatchByState, every record of the group, installed or not, is handed to a
     * SafeAttributeSyncTask on the thread pool; nothing runs on the calling thread.
     */
    private void installByState(int flags) {
        Iterator iterator = this.attributeStore.getAttributesByFlags(flags).iterator();
        while (iterator != null && iterator.hasNext()) {
            PluginAttribute pluginAttribute = (PluginAttribute)iterator.next();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new SafeAttributeSyncTask(this, pluginAttribute));
        }
    }

    /**
     * Maps a plugin package name to the runtime package name its parsed package carries, falling
     * back to the argument. Example: a plugin parsed with a runtime package equal to the host's
     * maps to the host's name; an unresolved or unknown name comes back unchanged.
     */
    @Override
    public String getPluginPackageName(String packageName) {
        PluginPackageParser.ParsedPackage parsedPackage;
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage != null && !TextUtils.isEmpty(parsedPackage.runtimePackageName)) {
                return parsedPackage.runtimePackageName;
            }
            return packageName;
        }
    }

    /**
     * For each record ranked at INSTALLED or later, checks that the archive at the path built from
     * its name and version still exists, and uninstalls the missing ones through
     * getPackageUidForUser. Names are collected first and removed after the scan, so the store is
     * not changed while being iterated. Each call costs one file check per installed record, and
     * many query methods make it.
     */
    private void uninstallMissingPlugins() {
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator iterator = this.attributeStore.attributeIterator();
        while (iterator != null && iterator.hasNext()) {
            PluginAttribute pluginAttribute = (PluginAttribute)iterator.next();
            if (pluginAttribute == null || pluginAttribute.installState.getIndex() < PluginAttribute.InstallState.INSTALLED.getIndex()) continue;
            String pluginFilePath = PluginPaths.getPluginFilePath(pluginAttribute.name, pluginAttribute.version);
            if (new File(pluginFilePath).exists()) continue;
            arrayList.add(pluginAttribute.name);
        }
        for (String packageName : arrayList) {
            // getPackageUidForUser removes the record, its components and its root directory; it
            // does not read the 0 passed here.
            this.getPackageUidForUser(packageName, 0);
        }
    }

    /**
     * Returns the first element of queryIntentServices' result, or null when it is null or empty;
     * an explicit component gives at most one entry.
     */
    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags) {
        List<ResolveInfo> list = this.queryIntentServices(intent, resolvedType, flags);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Three-way lookup: an explicit component yields a list of zero or one entry from
     * getProviderInfoByComponent; otherwise an intent naming a resolved plugin's package is
     * matched only against that plugin's provider filters; any other intent is matched against all
     * registered provider filters. Unlike the receiver, service and activity variants, no selector
     * intent is consulted.
     */
    @Override
    @TargetApi(value=Build.VERSION_CODES.KITKAT)
    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            ArrayList<ResolveInfo> arrayList = new ArrayList<ResolveInfo>(1);
            ProviderInfo providerInfo = this.getProviderInfoByComponent(componentName, flags);
            if (providerInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.providerInfo = providerInfo;
                arrayList.add(resolveInfo);
            }
            return arrayList;
        }
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            String packageName = intent.getPackage();
            // A package that is set but not in pluginPackages falls through to the global query
            // instead of returning nothing.
            if (!TextUtils.isEmpty(packageName)) {
                PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
                if (parsedPackage != null) {
                    List<PluginPackageParser.ProviderComponent> list = parsedPackage.providers;
                    return this.providerResolver.queryIntentFromEntries(intent, resolvedType, list, flags);
                }
            }
            return this.providerResolver.queryIntent(intent, resolvedType, flags);
        }
    }

    /**
     * Installs a plugin from the file its record points to, then possibly resolves it. Install
     * runs only for a non-empty existing file path and a state ranked below INSTALLED other than
     * INSTALLING. Steps: clear the root dir, check signature and permissions (a failure deletes
     * the source), copy the archive to its versioned path, copy native libraries, install
     * secondary dexes, build a class loader, mark INSTALLED. Any exception marks INSTALL_FAILED
     * and clears the root dir again. The resolve part below runs whether or not install ran.
     */
    void installLocalPlugin(PluginAttribute pluginAttribute, boolean forceResolve) {
        long startTime = System.currentTimeMillis();
        if (pluginAttribute != null && !TextUtils.isEmpty(pluginAttribute.packageName) && new File(pluginAttribute.packageName).exists()
                && pluginAttribute.installState.getIndex() < PluginAttribute.InstallState.INSTALLED.getIndex()
                && pluginAttribute.installState != PluginAttribute.InstallState.INSTALLING) {
            try {
                PluginStatusReporter.reportInstall(pluginAttribute.packageName, 1, "开始安装");
                // The state changes before any work, so a later call that reaches the INSTALLING
                // test above skips the install.
                pluginAttribute.installState = PluginAttribute.InstallState.INSTALLING;
                // The plugin's root directory is wiped before the checks, so output from an
                // earlier version is gone even when this install then fails.
                FileLogger.deleteRecursively(PluginPaths.getPluginRootDir(pluginAttribute.name));
                if (!SignatureUtils.matchesHostSignature(pluginAttribute.packageName)) {
                    PluginStatusReporter.reportInstall(pluginAttribute.packageName, -1, "安装包签名校验失败");
                    // A source failing the signature check is deleted, so the next call finds no
                    // file and skips the install.
                    FileLogger.deleteRecursively(pluginAttribute.packageName);
                    throw new Exception("checkSignature failed");
                }
                if (!this.checkPermissions(pluginAttribute.packageName)) {
                    PluginStatusReporter.reportInstall(pluginAttribute.packageName, -1, "安装包权限校验失败");
                    FileLogger.deleteRecursively(pluginAttribute.packageName);
                    throw new Exception("checkPermission failed");
                }
                String pluginFilePath = PluginPaths.getPluginFilePath(pluginAttribute.name, pluginAttribute.version);
                // The completion flag for this name and version is cleared before copying and set
                // again only after the class loader exists, so an install cut off part way leaves
                // it false; getPackageUid tests this flag to decide whether to install at all.
                PluginMetaStore.getInst().setFlag(pluginAttribute.name, pluginAttribute.version, false);
                try {
                    FileUtils.copyFile(pluginAttribute.packageName, pluginFilePath);
                }
                catch (Exception exception) {
                    PluginStatusReporter.reportInstall(pluginAttribute.packageName, -1, "安装包拷贝失败");
                    throw exception;
                }
                String libDir = PluginPaths.getLibDir(pluginAttribute.name, pluginAttribute.version);
                // copyNativeLibs must return exactly 1; any other value aborts through the outer
                // catch, which marks INSTALL_FAILED.
                if (NativeLibCopier.copyNativeLibs(new File(pluginFilePath), new File(libDir), pluginAttribute.name) != 1) {
                    PluginStatusReporter.reportInstall(pluginAttribute.packageName, -1, "安装包动态库拷贝失败");
                    throw new Exception("copy so failed");
                }
                // Secondary dex failures are only printed; the install goes on and can still reach
                // INSTALLED.
                try {
                    File dexDir = new File(PluginPaths.getPluginDataDir(pluginAttribute.name), "files/secondary-dexes");
                    MultiDexInstaller.install(pluginAttribute.name, new File(pluginFilePath), dexDir, false);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                String optimizedDir = PluginPaths.getOptimizedDir(pluginAttribute.name, pluginAttribute.version);
                String nativeLibDir = PluginPaths.getLibDir(pluginAttribute.name, pluginAttribute.version);
                // Built from the copied archive, this version's optimized and library directories
                // and the system class loader as parent; the object is not stored.
                new PluginClassLoader2(pluginFilePath, optimizedDir, nativeLibDir, ClassLoader.getSystemClassLoader());
                pluginAttribute.installState = PluginAttribute.InstallState.INSTALLED;
                PluginMetaStore.getInst().setFlag(pluginAttribute.name, pluginAttribute.version, true);
                // A source inside the download directory is deleted once copied; sources elsewhere
                // stay on disk.
                if (pluginAttribute.packageName.startsWith(PluginPaths.getDownloadDir())) {
                    new File(pluginAttribute.packageName).delete();
                }
                // From here the record's packageName is the installed copy, which the success
                // report and getExistedPluginPackageNames then see.
                pluginAttribute.packageName = pluginFilePath;
                PluginStatusReporter.reportInstall(pluginAttribute.packageName, 2, "安装成功");
                Logger.logDebug("Install plugin " + pluginAttribute.name + " success");
            }
            catch (Exception exception) {
                // Every throwing step above ends here, including the copy and both checks; the
                // root directory is cleared again and the exception message is reported.
                pluginAttribute.installState = PluginAttribute.InstallState.INSTALL_FAILED;
                FileLogger.deleteRecursively(PluginPaths.getPluginRootDir(pluginAttribute.name));
                PluginStatusReporter.reportInstall(pluginAttribute.packageName, -1, exception.getMessage());
                Logger.logDebug("Install plugin " + pluginAttribute.name + " failed");
            }
        }
        // Resolve step, under the store's monitor: the record is looked up again by name and
        // handled only when INSTALLED or RESOLVE_FAILED, and only when its load mode is RIGHTNOW
        // or forceResolve is set. Example: an INSTALLED record with another load mode and
        // forceResolve false stays INSTALLED; stopPlugin passes true to force it.
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            PluginAttribute storedAttribute = this.attributeStore.getAttribute(pluginAttribute.name);
            if (storedAttribute != null && (storedAttribute.installState == PluginAttribute.InstallState.INSTALLED
                    || storedAttribute.installState == PluginAttribute.InstallState.RESOLVE_FAILED)
                    && (storedAttribute.loadMode == PluginAttribute.LoadMode.RIGHTNOW || forceResolve)) {
                try {
                    PluginStatusReporter.reportResolve(storedAttribute.packageName, 1, "开始解析");
                    // Old registrations under this name come out before parsing, so the resolvers
                    // do not end up with the plugin's components twice.
                    this.removeComponents(storedAttribute.name);
                    storedAttribute.installState = PluginAttribute.InstallState.RESOLVING;
                    // The archive path is rebuilt from name and version rather than taken from
                    // packageName; registerPlugin takes the pluginPackages monitor while this
                    // thread still holds the store's.
                    this.registerPlugin(PluginPaths.getPluginFilePath(storedAttribute.name, storedAttribute.version), 0);
                    storedAttribute.installState = PluginAttribute.InstallState.RESOLVED;
                    PluginStatusReporter.reportResolve(storedAttribute.packageName, 2, "解析成功");
                    Logger.logDebug("Resolve plugin " + storedAttribute.name + " success");
                }
                catch (Exception exception) {
                    // A parse failure marks RESOLVE_FAILED, which a later forced call can retry.
                    storedAttribute.installState = PluginAttribute.InstallState.RESOLVE_FAILED;
                    Logger.logDebug("Resolve plugin " + storedAttribute.name + " failed");
                    PluginStatusReporter.reportResolve(storedAttribute.packageName, -1, exception.getMessage());
                }
            }
        }
        Log.d(TAG, String.format("installLocalPlugin cost time %s ms", Long.valueOf(System.currentTimeMillis() - startTime)));
    }

    /**
     * Looks the component up in activityResolver, first under its declared package and class, then
     * under the host-package alias that components running under the host's package also get. The
     * ActivityInfo is generated fresh with the caller's flags; null when neither map has it.
     */
    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, int flags) {
        PluginPackageParser.ActivityComponent activity;
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            activity = this.activityResolver.componentsByName.get(componentName);
            if (activity == null) {
                activity = this.activityResolver.componentsByHostName.get(componentName);
            }
            if (activity != null) {
                return PluginPackageParser.generateActivityInfo(activity, flags);
            }
            return null;
        }
    }

    /**
     * Parses the archive at the path, adds each component to its resolver and stores the parsed
     * package under the name the parser reports. Parsing happens before the pluginPackages monitor
     * is taken, so queries are not held up by it. A missing path or a null parse result registers
     * nothing and throws nothing. An existing map entry with the same name is overwritten, while
     * its components leave the resolvers only through a prior removeComponents call, which both
     * callers make.
     */
    private void registerPlugin(String pluginFilePath, int flags) {
        if (!TextUtils.isEmpty(pluginFilePath) && new File(pluginFilePath).exists()) {
            PluginPackageParser.ParsedPackage parsedPackage = PluginPackageParser.getInstance().parsePackage(new File(pluginFilePath), flags);
            if (parsedPackage != null) {
                HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
                synchronized (hashMap) {
                    List<PluginPackageParser.ActivityComponent> activities = parsedPackage.activities;
                    if (activities != null && activities.size() > 0) {
                        for (PluginPackageParser.ActivityComponent activity : activities) {
                            if (activity == null) continue;
                            // The type "activity" makes addActivity reset raised filter
                            // priorities; receivers below are added as "receiver" and keep theirs.
                            this.activityResolver.addActivity(activity, "activity");
                        }
                    }
                    List<PluginPackageParser.ActivityComponent> receivers = parsedPackage.receivers;
                    if (receivers != null && receivers.size() > 0) {
                        for (PluginPackageParser.ActivityComponent receiver : receivers) {
                            if (receiver == null) continue;
                            this.receiverResolver.addActivity(receiver, "receiver");
                        }
                    }
                    List<PluginPackageParser.ServiceComponent> services = parsedPackage.services;
                    if (services != null && services.size() > 0) {
                        for (PluginPackageParser.ServiceComponent service : services) {
                            if (service == null) continue;
                            this.serviceResolver.addService(service);
                        }
                    }
                    List<PluginPackageParser.ProviderComponent> providers = parsedPackage.providers;
                    if (providers != null && providers.size() > 0) {
                        for (PluginPackageParser.ProviderComponent provider : providers) {
                            if (provider == null) continue;
                            this.providerResolver.addProvider(provider);
                        }
                    }
                    this.pluginPackages.put(parsedPackage.packageName, parsedPackage);
                }
            }
        }
    }

    /**
     * True once run() has finished the second initialization phase; clearCache blocks until then.
     */
    @Override
    public boolean isReady() {
        return this.ready.get();
    }

    /**
     * Reports the record's loaded flag only for a resolved plugin whose parsed package is not
     * active; an active or unresolved plugin returns false. The record is read while the
     * pluginPackages monitor is held.
     */
    @Override
    public boolean isPluginLoaded(String pluginPkg) {
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(pluginPkg);
            if (parsedPackage != null && !parsedPackage.active) {
                return this.attributeStore.getAttribute(pluginPkg).loaded;
            }
            return false;
        }
    }

    /**
     * Matches against activityResolver, that is, the components parsed from each package's
     * activities list. On API 15 and later an intent without a component but with a selector is
     * replaced by that selector, so the selector's component, package and data decide the match.
     * Then comes the same three-way lookup as in queryIntentProviders.
     */
    @Override
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && intent.getSelector() != null) {
            intent = intent.getSelector();
            componentName = intent.getComponent();
        }
        if (componentName != null) {
            ArrayList<ResolveInfo> arrayList = new ArrayList<ResolveInfo>(1);
            ActivityInfo activityInfo = this.getReceiverInfo(componentName, flags);
            if (activityInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                arrayList.add(resolveInfo);
            }
            return arrayList;
        }
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
                if (parsedPackage != null) {
                    List<PluginPackageParser.ActivityComponent> list = parsedPackage.activities;
                    return this.activityResolver.queryIntentFromEntries(intent, resolvedType, list, flags);
                }
            }
            return this.activityResolver.queryIntent(intent, resolvedType, flags);
        }
    }

    /**
     * Same two-map lookup as getReceiverInfo, against serviceResolver, with a freshly generated
     * ServiceInfo.
     */
    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, int flags) {
        PluginPackageParser.ServiceComponent service;
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            service = this.serviceResolver.componentsByName.get(componentName);
            if (service == null) {
                service = this.serviceResolver.componentsByHostName.get(componentName);
            }
            if (service != null) {
                return PluginPackageParser.generateServiceInfo(service, flags);
            }
            return null;
        }
    }

    /**
     * Builds a PackageInfo from the parsed package with the caller's flags; null for a plugin that
     * is not resolved, even when it is installed.
     */
    @Override
    public PackageInfo getPackageInfo2(String packageName, int flags) {
        PluginPackageParser.ParsedPackage parsedPackage;
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage != null) {
                return PluginPackageParser.generatePackageInfo(parsedPackage, flags);
            }
            return null;
        }
    }

    /**
     * Service counterpart of queryIntentReceivers: selector substitution, then explicit-component,
     * package-restricted or global matching against serviceResolver.
     */
    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && intent.getSelector() != null) {
            intent = intent.getSelector();
            componentName = intent.getComponent();
        }
        if (componentName != null) {
            ArrayList<ResolveInfo> arrayList = new ArrayList<ResolveInfo>(1);
            ServiceInfo serviceInfo = this.getServiceInfo(componentName, flags);
            if (serviceInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.serviceInfo = serviceInfo;
                arrayList.add(resolveInfo);
            }
            return arrayList;
        }
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
                if (parsedPackage != null) {
                    List<PluginPackageParser.ServiceComponent> list = parsedPackage.services;
                    return this.serviceResolver.queryIntentFromEntries(intent, resolvedType, list, flags);
                }
            }
            return this.serviceResolver.queryIntent(intent, resolvedType, flags);
        }
    }

    /**
     * Same two-map lookup against providerResolver; queryIntentProviders relies on it for explicit
     * components.
     */
    @Override
    public ProviderInfo getProviderInfoByComponent(ComponentName componentName, int flags) {
        PluginPackageParser.ProviderComponent provider;
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            provider = this.providerResolver.componentsByName.get(componentName);
            if (provider == null) {
                provider = this.providerResolver.componentsByHostName.get(componentName);
            }
            if (provider != null) {
                return PluginPackageParser.generateProviderInfo(provider, flags);
            }
            return null;
        }
    }

    /**
     * Returns the first entry of that result, or null when it is null or empty; an explicit
     * component goes through getReceiverInfo.
     */
    @Override
    public ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags) {
        // queryIntentReceivers is the one that matches the activities.
        List<ResolveInfo> list = this.queryIntentReceivers(intent, resolvedType, flags);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Finds a provider by authority with a linear scan over every parsed package, generating a
     * ProviderInfo for each provider and comparing the whole authority string. HashMap iteration
     * order decides which plugin wins when two declare the same authority.
     */
    @Override
    public ProviderInfo getProviderInfo(String authority, int flags) {
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            for (PluginPackageParser.ParsedPackage parsedPackage : this.pluginPackages.values()) {
                List<PluginPackageParser.ProviderComponent> list = parsedPackage.providers;
                if (list == null || list.size() <= 0) continue;
                for (PluginPackageParser.ProviderComponent provider : list) {
                    ProviderInfo providerInfo = PluginPackageParser.generateProviderInfo(provider, flags);
                    if (providerInfo != null && TextUtils.equals(authority, providerInfo.authority)) {
                        return providerInfo;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Uninstalls the plugin with the given name: removes its registered components and its record,
     * deletes its root directory and reports the removal with the record's name and version. It
     * always returns 0, and an unknown name does nothing else.
     */
    @Override
    public int getPackageUidForUser(String packageName, int flags) {
        BaseAttribute baseAttribute = this.attributeStore.getAttribute(packageName);
        if (baseAttribute != null) {
            // Components come out before the record and files last; uninstallMissingPlugins
            // depends on this call to clear stale entries.
            this.removeComponents(packageName);
            this.attributeStore.removeAttribute(packageName);
            FileLogger.deleteRecursively(PluginPaths.getPluginRootDir(packageName));
            PluginStatusReporter.reportUninstall(baseAttribute.name, baseAttribute.version);
        }
        return 0;
    }

    /**
     * Blocks the caller on readyLock until ready is true and returns at once after run() has
     * finished. An interrupt ends the wait early with ready possibly still false; the exception is
     * printed, not rethrown.
     */
    @Override
    public void clearCache() {
        if (!this.ready.get()) {
            Object object = this.readyLock;
            synchronized (object) {
                try {
                    // The loop re-checks ready after each wakeup, so a spurious wakeup does not
                    // end the wait.
                    while (!this.ready.get()) {
                        this.readyLock.wait();
                    }
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }
    }

    /**
     * Only moves the stored record to ACTIVED; nothing is unregistered or deleted. getPackageUid
     * then keeps this record instead of replacing it with a new archive, unless its packageName is
     * empty.
     */
    @Override
    public void removePlugin(String packageName) {
        PluginAttributeStore pluginAttributeStore = this.attributeStore;
        synchronized (pluginAttributeStore) {
            PluginAttribute pluginAttribute = this.attributeStore.getAttribute(packageName);
            if (pluginAttribute != null) {
                pluginAttribute.installState = PluginAttribute.InstallState.ACTIVED;
            }
            return;
        }
    }

    /**
     * Lists the providers of one resolved plugin. An empty processName keeps all of them,
     * otherwise only those whose processName equals it. An unknown plugin or one without providers
     * gives an empty immutable list. Example: providers in processes ":a" and ":b" with
     * processName ":a" return one entry.
     */
    @Override
    public List<ProviderInfo> queryContentProviders(String packageName, String processName, int flags) {
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage != null) {
                ProviderInfo providerInfo;
                List<PluginPackageParser.ProviderComponent> list = parsedPackage.providers;
                if (list == null || list.size() <= 0) {
                    return Collections.emptyList();
                }
                ArrayList<ProviderInfo> arrayList = new ArrayList<ProviderInfo>();
                for (PluginPackageParser.ProviderComponent provider : list) {
                    providerInfo = PluginPackageParser.generateProviderInfo(provider, flags);
                    if (providerInfo == null || !TextUtils.isEmpty(processName) && !TextUtils.equals(processName, providerInfo.processName)) continue;
                    arrayList.add(providerInfo);
                }
                return arrayList;
            }
            return Collections.emptyList();
        }
    }

    /**
     * Looks the component up in receiverResolver, which holds the components parsed from each
     * package's receivers list, first by declared name and then by host alias.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, int flags) {
        PluginPackageParser.ActivityComponent activity;
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            activity = this.receiverResolver.componentsByName.get(componentName);
            if (activity == null) {
                activity = this.receiverResolver.componentsByHostName.get(componentName);
            }
            if (activity != null) {
                return PluginPackageParser.generateActivityInfo(activity, flags);
            }
            return null;
        }
    }

    /**
     * Matches against receiverResolver; otherwise the same selector substitution and three-way
     * lookup as queryIntentReceivers.
     */
    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && intent.getSelector() != null) {
            intent = intent.getSelector();
            componentName = intent.getComponent();
        }
        if (componentName != null) {
            ArrayList<ResolveInfo> arrayList = new ArrayList<ResolveInfo>(1);
            ActivityInfo activityInfo = this.getActivityInfo(componentName, flags);
            if (activityInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                arrayList.add(resolveInfo);
            }
            return arrayList;
        }
        this.uninstallMissingPlugins();
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
                if (parsedPackage != null) {
                    List<PluginPackageParser.ActivityComponent> list = parsedPackage.receivers;
                    return this.receiverResolver.queryIntentFromEntries(intent, resolvedType, list, flags);
                }
            }
            return this.receiverResolver.queryIntent(intent, resolvedType, flags);
        }
    }

    /**
     * For a resolved plugin, returns an ApplicationInfo generated from its parsed package with the
     * caller's flags; the monitor is released before it is returned.
     */
    @Override
    public ApplicationInfo getApplicationInfo2(String packageName, int flags) {
        this.uninstallMissingPlugins();
        ApplicationInfo applicationInfo;
        HashMap<String, PluginPackageParser.ParsedPackage> hashMap = this.pluginPackages;
        synchronized (hashMap) {
            PluginPackageParser.ParsedPackage parsedPackage = this.pluginPackages.get(packageName);
            if (parsedPackage == null) {
                // With meta data requested, merge the meta data of every plugin mapped onto this package
                if ((flags & PackageManager.GET_META_DATA) != 0) {
                    // The host info is copied so the merge does not alter the context's own
                    // ApplicationInfo. Plugins are visited in HashMap order, so for equal keys the
                    // last one visited wins. Without that flag, an unknown name yields null.
                    ApplicationInfo hostInfo = new ApplicationInfo(PluginApplication.getAppContext().getApplicationInfo());
                    if (hostInfo.metaData == null) {
                        hostInfo.metaData = new Bundle();
                    }
                    for (PluginPackageParser.ParsedPackage candidate : this.pluginPackages.values()) {
                        // Only plugins whose runtime package equals the requested name and that
                        // carry non-empty meta data contribute. Example: asking for the host's
                        // package with GET_META_DATA returns the host info plus the meta data of
                        // every plugin running under the host's package.
                        if (TextUtils.equals(candidate.runtimePackageName, packageName) && candidate.metaData != null && !candidate.metaData.isEmpty()) {
                            hostInfo.metaData.putAll(candidate.metaData);
                        }
                    }
                    return hostInfo;
                }
                return null;
            }
            applicationInfo = PluginPackageParser.generateApplicationInfo(parsedPackage, flags);
        }
        return applicationInfo;
    }

    /**
     * Installs an archive from a file path and returns a code: 2 when the path is empty or
     * missing, 4 on signature mismatch, 5 on permission mismatch, 3 when the archive yields no
     * attribute or its name is not yet in the store, 6 on dependency mismatch, 8 on copy failure,
     * 9 on native library failure, 7 when the completion flag for that name and version is already
     * set, and 1 after a fresh install. Failed signature or permission checks delete the source,
     * and so does a fresh install.
     */
    @Override
    public int getPackageUid(String packageName, boolean bl, int flags) {
        // The start report goes out before any check, so a missing file is reported as started and
        // then failed.
        PluginStatusReporter.reportInstall(packageName, 1, "开始安装");
        if (!TextUtils.isEmpty(packageName) && new File(packageName).exists()) {
            if (!SignatureUtils.matchesHostSignature(packageName)) {
                new File(packageName).delete();
                PluginStatusReporter.reportInstall(packageName, -1, "安装包签名校验失败");
                return 4;
            }
            if (!this.checkPermissions(packageName)) {
                new File(packageName).delete();
                PluginStatusReporter.reportInstall(packageName, -1, "安装包权限校验失败");
                return 5;
            }
            PluginAttribute pluginAttribute = PluginDependencyResolver.getInstance().parseAttributeFromFile(new File(packageName));
            // Only plugins already recorded in the store are installed this way; the attribute
            // parsed from the archive supplies the new version.
            if (pluginAttribute == null || this.attributeStore.getAttribute(pluginAttribute.name) == null) {
                PluginStatusReporter.reportInstall(packageName, -1, "安装包配置信息缺失");
                return 3;
            }
            if (pluginAttribute != null && this.checkDependencies(pluginAttribute) != PluginAttribute.MatchState.MATCHED) {
                PluginStatusReporter.reportInstall(packageName, -1, "安装包依赖校验失败");
                return 6;
            }
            // A set flag means this exact name and version finished installing before, so nothing
            // is copied and 7 is returned with a success report.
            if (!PluginMetaStore.getInst().getFlag(pluginAttribute.name, pluginAttribute.version)) {
                // Cleared again, as in installLocalPlugin, so the flag reads true only after the
                // loader below has been built.
                PluginMetaStore.getInst().setFlag(pluginAttribute.name, pluginAttribute.version, false);
                File file = new File(PluginPaths.getOptimizedDir(pluginAttribute.name, pluginAttribute.version));
                // Removes the parent directory of this version's optimized directory, if it
                // exists, before the archive is copied.
                if (file.getParentFile() != null && file.getParentFile().exists()) {
                    FileLogger.deleteRecursively(file.getParent());
                }
                // The state is set on the freshly parsed attribute, not on the stored record,
                // which stays unchanged until the merge below.
                pluginAttribute.installState = PluginAttribute.InstallState.INSTALLING;
                String pluginFilePath = PluginPaths.getPluginFilePath(pluginAttribute.name, pluginAttribute.version);
                try {
                    FileUtils.copyFile(packageName, pluginFilePath);
                }
                catch (IOException iOException) {
                    PluginStatusReporter.reportInstall(packageName, -1, "安装包拷贝失败");
                    pluginAttribute.installState = PluginAttribute.InstallState.INSTALL_FAILED;
                    return 8;
                }
                String libDir = PluginPaths.getLibDir(pluginAttribute.name, pluginAttribute.version);
                // Anything but 1 returns 9 with the parsed attribute at INSTALL_FAILED; the copied
                // archive stays in place.
                if (1 != NativeLibCopier.copyNativeLibs(new File(pluginFilePath), new File(libDir), pluginAttribute.name)) {
                    PluginStatusReporter.reportInstall(packageName, -1, "安装包的动态库拷贝失败");
                    pluginAttribute.installState = PluginAttribute.InstallState.INSTALL_FAILED;
                    return 9;
                }
                // As in installLocalPlugin, secondary dex failures are printed and ignored.
                try {
                    File dexDir = new File(PluginPaths.getPluginDataDir(pluginAttribute.name), "files/secondary-dexes");
                    MultiDexInstaller.install(pluginAttribute.name, new File(pluginFilePath), dexDir, false);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                String optimizedDir = PluginPaths.getOptimizedDir(pluginAttribute.name, pluginAttribute.version);
                libDir = PluginPaths.getLibDir(pluginAttribute.name, pluginAttribute.version);
                new PluginClassLoader2(pluginFilePath, optimizedDir, libDir, ClassLoader.getSystemClassLoader());
                pluginAttribute.installState = PluginAttribute.InstallState.INSTALLED;
                pluginAttribute.packageName = pluginFilePath;
                PluginMetaStore.getInst().setFlag(pluginAttribute.name, pluginAttribute.version, true);
                // The source is deleted wherever it lives, unlike installLocalPlugin, which
                // deletes only sources in the download directory.
                new File(packageName).delete();
                Logger.logDebug("Install plugin " + pluginAttribute.name + " success");
                PluginStatusReporter.reportInstall(pluginAttribute.packageName, 2, "安装成功");
                PluginAttributeStore pluginAttributeStore = this.attributeStore;
                synchronized (pluginAttributeStore) {
                    PluginAttribute storedAttribute = this.attributeStore.getAttribute(pluginAttribute.name);
                    // The new attribute replaces the stored one only when the stored one ranks
                    // below ACTIVED and has no tag from stopPlugin, or has an empty packageName.
                    // Otherwise the archive is installed on disk but the store keeps the old
                    // record, and 1 is still returned. Example: after removePlugin set a record to
                    // ACTIVED, a new version is copied but not recorded.
                    if (storedAttribute != null && ((storedAttribute.installState.getIndex() < PluginAttribute.InstallState.ACTIVED.getIndex() && storedAttribute.tag == null) || TextUtils.isEmpty(storedAttribute.packageName))) {
                        // mergeFrom carries fields of the stored record into the new attribute
                        // before it is stored; which fields is decided by PluginAttribute.
                        pluginAttribute.mergeFrom(storedAttribute);
                        this.attributeStore.putAttribute(pluginAttribute);
                        // Resolves at once when the new load mode is RIGHTNOW, or when the old
                        // record was RESOLVED or RESOLVE_FAILED, so a plugin that had been
                        // resolved gets its components re-registered from the new archive.
                        if (pluginAttribute.loadMode == PluginAttribute.LoadMode.RIGHTNOW || storedAttribute.installState == PluginAttribute.InstallState.RESOLVED || storedAttribute.installState == PluginAttribute.InstallState.RESOLVE_FAILED) {
                            try {
                                PluginStatusReporter.reportResolve(pluginAttribute.packageName, 1, "开始解析");
                                // The old version's components come out by name before the new
                                // archive is registered, while the store's monitor is still held.
                                this.removeComponents(storedAttribute.name);
                                pluginAttribute.installState = PluginAttribute.InstallState.RESOLVING;
                                this.registerPlugin(pluginFilePath, 0);
                                pluginAttribute.installState = PluginAttribute.InstallState.RESOLVED;
                                Logger.logDebug("Resolve plugin " + pluginAttribute.name + " success");
                                PluginStatusReporter.reportResolve(pluginAttribute.packageName, 2, "解析成功");
                            }
                            catch (Exception exception) {
                                pluginAttribute.installState = PluginAttribute.InstallState.RESOLVE_FAILED;
                                PluginStatusReporter.reportResolve(pluginAttribute.packageName, -1, exception.getMessage());
                                Logger.logDebug("Resolve plugin " + pluginAttribute.name + " failed");
                            }
                        }
                    }
                    return 1;
                }
            }
            PluginStatusReporter.reportInstall(packageName, 2, "安装成功");
            return 7;
        }
        PluginStatusReporter.reportInstall(packageName, -1, "安装包不存在");
        return 2;
    }

    /**
     * Returns MATCHED only when the plugin is version-compatible with the king plugin's record
     * and, unless forceInstall is set, each declared dependency is in the store with a version in
     * range and in turn accepts this plugin's version. forceInstall skips the dependency loop but
     * not the king check. Example: plugin A at 5 needs B in [2, 4]; B is stored at 3, which
     * passes, but B declares A in [1, 4], so 5 fails and UNMATCHED is returned.
     */
    private PluginAttribute.MatchState checkDependencies(PluginAttribute pluginAttribute) {
        if (!PluginDependencyResolver.getInstance().checkVersionCompatibility(pluginAttribute, this.attributeStore.getKingPluginAttributes())) {
            return PluginAttribute.MatchState.UNMATCHED;
        }
        // A null or empty dependency list passes.
        if (pluginAttribute != null && !pluginAttribute.forceInstall && pluginAttribute.dependencies != null && pluginAttribute.dependencies.size() > 0) {
            PluginAttributeStore pluginAttributeStore = this.attributeStore;
            synchronized (pluginAttributeStore) {
                for (Dependency dependency : pluginAttribute.dependencies) {
                    PluginAttribute dependencyAttribute = this.attributeStore.getAttribute(dependency.name);
                    // A dependency with no record counts as a mismatch; a record in any install
                    // state is enough otherwise.
                    if (dependencyAttribute == null || !PluginDependencyResolver.getInstance().isVersionInRange(dependencyAttribute.version, dependency.minVersion, dependency.maxVersion)) {
                        return PluginAttribute.MatchState.UNMATCHED;
                    }
                    // The dependency's own requirements on this plugin must be satisfied too
                    int index = 0;
                    while (dependencyAttribute.dependencies != null && index < dependencyAttribute.dependencies.size()) {
                        Dependency reverseDependency = dependencyAttribute.dependencies.get(index);
                        if (reverseDependency != null && TextUtils.equals(pluginAttribute.name, reverseDependency.name) && !PluginDependencyResolver.getInstance().isVersionInRange(pluginAttribute.version, reverseDependency.minVersion, reverseDependency.maxVersion)) {
                            return PluginAttribute.MatchState.UNMATCHED;
                        }
                        ++index;
                    }
                }
            }
        }
        return PluginAttribute.MatchState.MATCHED;
    }

    /**
     * Index of plugin providers on top of IntentResolver: two maps by component name for direct
     * lookup, plus the intent filters added to the base class for intent matching. Its fields are
     * read and changed under the outer pluginPackages monitor.
     */
    private final class ProviderResolver
    extends IntentResolver<PluginPackageParser.ProviderIntentInfo, ResolveInfo> {
        /**
         * Keyed by the provider's declared package and class name.
         */
        private final HashMap<ComponentName, PluginPackageParser.ProviderComponent> componentsByName;
        /**
         * Second key for providers whose plugin runs under the host's package: the same class
         * paired with the host's package, so a ComponentName built against the host still finds
         * the plugin component. Example: class X in plugin package p with runtime package equal to
         * host h gets keys (p, X) and (h, X).
         */
        private final HashMap<ComponentName, PluginPackageParser.ProviderComponent> componentsByHostName = new HashMap();
        /**
         * Written by each query method before matching and read by newResult.
         */
        private int flags;

        private ProviderResolver() {
            this.componentsByName = new HashMap();
        }

        @Override
        protected PluginPackageParser.ProviderIntentInfo[] newFilterArray(int size) {
            return new PluginPackageParser.ProviderIntentInfo[size];
        }

        /**
         * Restricts matches by the provider's declared package, not its runtime package.
         */
        @Override
        protected boolean packageMatches(String packageName, PluginPackageParser.ProviderIntentInfo providerIntentInfo) {
            return TextUtils.equals(packageName, providerIntentInfo.provider.info.packageName);
        }

        /**
         * Returns false when the result list already holds a provider whose name and package are
         * the same string objects as this filter's, scanning from the newest result back; the
         * strings are compared with ==.
         */
        @TargetApi(value=Build.VERSION_CODES.KITKAT)
        @Override
        protected boolean shouldKeepFilter(PluginPackageParser.ProviderIntentInfo providerIntentInfo, List<ResolveInfo> list) {
            for (int index = list.size() - 1; index >= 0; --index) {
                ProviderInfo providerInfo = list.get(index).providerInfo;
                if (providerInfo.name == providerIntentInfo.provider.info.name && providerInfo.packageName == providerIntentInfo.provider.info.packageName) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Turns a matching filter into a ResolveInfo. The ProviderInfo is generated with flags 0
         * whatever the query asked for, while GET_RESOLVED_FILTER and MATCH_DEFAULT_ONLY come from
         * the stored flags. A null ProviderInfo gives a null result.
         */
        @TargetApi(value=Build.VERSION_CODES.KITKAT)
        @Override
        protected ResolveInfo newResult(PluginPackageParser.ProviderIntentInfo filter, int match, int userId) {
            ProviderInfo providerInfo = PluginPackageParser.generateProviderInfo(filter.provider, 0);
            if (providerInfo == null) {
                return null;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.providerInfo = providerInfo;
            if ((this.flags & PackageManager.GET_RESOLVED_FILTER) != 0) {
                resolveInfo.filter = filter;
            }
            // isDefault is true only when the query asked for default-only matches and the filter
            // has the DEFAULT category; without that flag it is false.
            resolveInfo.isDefault = (this.flags & PackageManager.MATCH_DEFAULT_ONLY) != 0 ? filter.hasCategory("android.intent.category.DEFAULT") : false;
            resolveInfo.preferredOrder = 0;
            resolveInfo.resolvePackageName = providerInfo.packageName;
            resolveInfo.icon = providerInfo.icon;
            resolveInfo.specificIndex = 1;
            resolveInfo.labelRes = providerInfo.labelRes;
            resolveInfo.priority = filter.getPriority();
            resolveInfo.match = match;
            return resolveInfo;
        }

        /**
         * Sorts matches in place with the shared comparator before they are returned.
         */
        @Override
        protected void filterResults(List<ResolveInfo> list) {
            Collections.sort(list, resolveInfoComparator);
        }

        /**
         * Registers a provider under its declared key and, when its owner runs under the host's
         * package, the host alias, then hands each intent filter to the base class. A provider
         * without filters is still reachable by name.
         */
        public final void addProvider(PluginPackageParser.ProviderComponent provider) {
            ComponentName componentName = new ComponentName(provider.info.packageName, provider.info.name);
            this.componentsByName.put(componentName, provider);
            if (TextUtils.equals(provider.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), provider.info.name);
                this.componentsByHostName.put(hostComponentName, provider);
            }
            List<PluginPackageParser.ProviderIntentInfo> intents = provider.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                this.addFilter(intents.get(i));
            }
        }

        /**
         * Undoes addProvider by rebuilding the same keys; the host alias is removed only if the
         * owner's runtime package still equals the host's, as it did when added.
         */
        public final void removeProvider(PluginPackageParser.ProviderComponent provider) {
            ComponentName componentName = new ComponentName(provider.info.packageName, provider.info.name);
            this.componentsByName.remove(componentName);
            if (TextUtils.equals(provider.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), provider.info.name);
                this.componentsByHostName.remove(hostComponentName);
            }
            List<PluginPackageParser.ProviderIntentInfo> intents = provider.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                this.removeFilter(intents.get(i));
            }
        }

        public List<ResolveInfo> queryIntent(Intent intent, String resolvedType, int flags) {
            // flags is kept on the resolver so newResult can read it during this query.
            // Queries on one resolver must therefore not overlap; the callers in this class hold
            // the pluginPackages lock.
            this.flags = flags;
            return super.queryFilters(intent, resolvedType, (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0, 0);
        }

        /**
         * Matches only the filters of the given components: each component's filters become one
         * array, and the base class's collectMatches walks those arrays. Components without
         * filters are skipped; a null list returns null rather than an empty list. Example: three
         * providers with 2, 0 and 1 filters give two arrays, of sizes 2 and 1.
         */
        public List<ResolveInfo> queryIntentFromEntries(Intent intent, String resolvedType, List<PluginPackageParser.ProviderComponent> list, int flags) {
            PluginPackageParser.ProviderIntentInfo[] intentInfos;
            if (list == null) {
                return null;
            }
            this.flags = flags;
            boolean defaultOnly = (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0;
            int size = list.size();
            ArrayList<PluginPackageParser.ProviderIntentInfo[]> arrayList = new ArrayList<PluginPackageParser.ProviderIntentInfo[]>(size);
            for (int i = 0; i < size; ++i) {
                List<PluginPackageParser.ProviderIntentInfo> intents = list.get(i).intents;
                if (intents == null || intents.size() <= 0) continue;
                intentInfos = new PluginPackageParser.ProviderIntentInfo[intents.size()];
                intents.toArray(intentInfos);
                arrayList.add(intentInfos);
            }
            return super.collectMatches(intent, resolvedType, defaultOnly, arrayList, 0);
        }
    }

    /**
     * Service counterpart of ProviderResolver, with the same two maps, stored query flags and
     * sorting, applied to ServiceIntentInfo filters.
     */
    private final class ServiceResolver
    extends IntentResolver<PluginPackageParser.ServiceIntentInfo, ResolveInfo> {
        private final HashMap<ComponentName, PluginPackageParser.ServiceComponent> componentsByName;
        /**
         * Host-package alias key, filled only for services whose owner runs under the host's
         * package.
         */
        private final HashMap<ComponentName, PluginPackageParser.ServiceComponent> componentsByHostName = new HashMap();
        private int flags;

        private ServiceResolver() {
            this.componentsByName = new HashMap();
        }

        @Override
        protected PluginPackageParser.ServiceIntentInfo[] newFilterArray(int size) {
            return new PluginPackageParser.ServiceIntentInfo[size];
        }

        @Override
        protected boolean packageMatches(String packageName, PluginPackageParser.ServiceIntentInfo serviceIntentInfo) {
            return TextUtils.equals(packageName, serviceIntentInfo.service.info.packageName);
        }

        /**
         * Same duplicate test as the provider variant, comparing name and package strings with ==.
         */
        @Override
        protected boolean shouldKeepFilter(PluginPackageParser.ServiceIntentInfo serviceIntentInfo, List<ResolveInfo> list) {
            for (int index = list.size() - 1; index >= 0; --index) {
                ServiceInfo serviceInfo = list.get(index).serviceInfo;
                if (serviceInfo.name == serviceIntentInfo.service.info.name && serviceInfo.packageName == serviceIntentInfo.service.info.packageName) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The ServiceInfo is generated with flags 0; GET_RESOLVED_FILTER and MATCH_DEFAULT_ONLY
         * come from the stored query flags, and a null ServiceInfo gives a null result.
         */
        @Override
        protected ResolveInfo newResult(PluginPackageParser.ServiceIntentInfo filter, int match, int userId) {
            ServiceInfo serviceInfo = PluginPackageParser.generateServiceInfo(filter.service, 0);
            if (serviceInfo == null) {
                return null;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.serviceInfo = serviceInfo;
            if ((this.flags & PackageManager.GET_RESOLVED_FILTER) != 0) {
                resolveInfo.filter = filter;
            }
            resolveInfo.isDefault = (this.flags & PackageManager.MATCH_DEFAULT_ONLY) != 0 ? filter.hasCategory("android.intent.category.DEFAULT") : false;
            resolveInfo.preferredOrder = 0;
            resolveInfo.resolvePackageName = serviceInfo.packageName;
            resolveInfo.icon = serviceInfo.icon;
            resolveInfo.specificIndex = 1;
            resolveInfo.labelRes = serviceInfo.labelRes;
            resolveInfo.priority = filter.getPriority();
            resolveInfo.match = match;
            return resolveInfo;
        }

        @Override
        protected void filterResults(List<ResolveInfo> list) {
            Collections.sort(list, resolveInfoComparator);
        }

        /**
         * Registers a service under its declared key and, when its owner runs under the host's
         * package, the host alias, then each intent filter with the base class.
         */
        public final void addService(PluginPackageParser.ServiceComponent service) {
            ComponentName componentName = new ComponentName(service.info.packageName, service.info.name);
            this.componentsByName.put(componentName, service);
            if (TextUtils.equals(service.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), service.info.name);
                this.componentsByHostName.put(hostComponentName, service);
            }
            List<PluginPackageParser.ServiceIntentInfo> intents = service.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                this.addFilter(intents.get(i));
            }
        }

        /**
         * Undoes addService; the host alias is removed only if the owner's runtime package still
         * equals the host's.
         */
        public final void removeService(PluginPackageParser.ServiceComponent service) {
            ComponentName componentName = new ComponentName(service.info.packageName, service.info.name);
            this.componentsByName.remove(componentName);
            if (TextUtils.equals(service.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), service.info.name);
                this.componentsByHostName.remove(hostComponentName);
            }
            List<PluginPackageParser.ServiceIntentInfo> intents = service.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                this.removeFilter(intents.get(i));
            }
        }

        /**
         * Stores flags for newResult, then runs the base query over all registered service
         * filters, default-only when MATCH_DEFAULT_ONLY is set.
         */
        public List<ResolveInfo> queryIntent(Intent intent, String resolvedType, int flags) {
            this.flags = flags;
            return super.queryFilters(intent, resolvedType, (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0, 0);
        }

        /**
         * Same per-component array building as the provider variant; a null list returns null.
         */
        public List<ResolveInfo> queryIntentFromEntries(Intent intent, String resolvedType, List<PluginPackageParser.ServiceComponent> list, int flags) {
            PluginPackageParser.ServiceIntentInfo[] intentInfos;
            if (list == null) {
                return null;
            }
            this.flags = flags;
            boolean defaultOnly = (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0;
            int size = list.size();
            ArrayList<PluginPackageParser.ServiceIntentInfo[]> arrayList = new ArrayList<PluginPackageParser.ServiceIntentInfo[]>(size);
            for (int i = 0; i < size; ++i) {
                List<PluginPackageParser.ServiceIntentInfo> intents = list.get(i).intents;
                if (intents == null || intents.size() <= 0) continue;
                intentInfos = new PluginPackageParser.ServiceIntentInfo[intents.size()];
                intents.toArray(intentInfos);
                arrayList.add(intentInfos);
            }
            return super.collectMatches(intent, resolvedType, defaultOnly, arrayList, 0);
        }
    }

    /**
     * Instantiated twice, once for activities and once for receivers; apart from the priority
     * reset in addActivity the two instances behave alike. Maps, stored flags and sorting follow
     * ProviderResolver.
     */
    private final class ActivityResolver
    extends IntentResolver<PluginPackageParser.ActivityIntentInfo, ResolveInfo> {
        private final HashMap<ComponentName, PluginPackageParser.ActivityComponent> componentsByName;
        private final HashMap<ComponentName, PluginPackageParser.ActivityComponent> componentsByHostName = new HashMap();
        private int flags;

        private ActivityResolver() {
            this.componentsByName = new HashMap();
        }

        @Override
        protected PluginPackageParser.ActivityIntentInfo[] newFilterArray(int size) {
            return new PluginPackageParser.ActivityIntentInfo[size];
        }

        @Override
        protected boolean packageMatches(String packageName, PluginPackageParser.ActivityIntentInfo activityIntentInfo) {
            return TextUtils.equals(packageName, activityIntentInfo.activity.info.packageName);
        }

        /**
         * Same duplicate test as the other resolvers, comparing name and package strings with ==.
         */
        @Override
        protected boolean shouldKeepFilter(PluginPackageParser.ActivityIntentInfo activityIntentInfo, List<ResolveInfo> list) {
            for (int index = list.size() - 1; index >= 0; --index) {
                ActivityInfo activityInfo = list.get(index).activityInfo;
                if (activityInfo.name == activityIntentInfo.activity.info.name && activityInfo.packageName == activityIntentInfo.activity.info.packageName) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The ActivityInfo is generated with flags 0 whatever the query asked for; a null
         * ActivityInfo gives a null result.
         */
        @Override
        protected ResolveInfo newResult(PluginPackageParser.ActivityIntentInfo filter, int match, int userId) {
            ActivityInfo activityInfo = PluginPackageParser.generateActivityInfo(filter.activity, 0);
            if (activityInfo == null) {
                return null;
            }
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = activityInfo;
            // The matching filter is attached only when requested.
            if ((this.flags & PackageManager.GET_RESOLVED_FILTER) != 0) {
                resolveInfo.filter = filter;
            }
            resolveInfo.isDefault = (this.flags & PackageManager.MATCH_DEFAULT_ONLY) != 0 ? filter.hasCategory("android.intent.category.DEFAULT") : false;
            resolveInfo.resolvePackageName = activityInfo.packageName;
            resolveInfo.labelRes = activityInfo.labelRes;
            resolveInfo.icon = activityInfo.icon;
            resolveInfo.specificIndex = 1;
            resolveInfo.preferredOrder = 0;
            resolveInfo.priority = filter.getPriority();
            resolveInfo.match = match;
            return resolveInfo;
        }

        @Override
        protected void filterResults(List<ResolveInfo> list) {
            Collections.sort(list, resolveInfoComparator);
        }

        /**
         * Registers an activity or receiver under its declared key and, when its owner runs under
         * the host's package, the host alias, then each intent filter with the base class.
         */
        public final void addActivity(PluginPackageParser.ActivityComponent activity, String type) {
            ComponentName componentName = new ComponentName(activity.info.packageName, activity.info.name);
            this.componentsByName.put(componentName, activity);
            if (TextUtils.equals(activity.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), activity.info.name);
                this.componentsByHostName.put(hostComponentName, activity);
            }
            List<PluginPackageParser.ActivityIntentInfo> intents = activity.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                PluginPackageParser.ActivityIntentInfo activityIntentInfo = intents.get(i);
                // Plugin activities may not claim a raised priority
                if (activityIntentInfo.getPriority() > 0 && "activity".equals(type)) {
                    // Example: an activity filter declared with priority 100 is stored with 0, a
                    // negative priority is kept, and a receiver filter keeps 100. The change is
                    // made on the parsed filter itself, so the parsed package shows it too.
                    activityIntentInfo.setPriority(0);
                }
                this.addFilter(activityIntentInfo);
            }
        }

        /**
         * Undoes addActivity; a priority reset during adding is not restored.
         */
        public final void removeActivity(PluginPackageParser.ActivityComponent activity, String type) {
            ComponentName componentName = new ComponentName(activity.info.packageName, activity.info.name);
            this.componentsByName.remove(componentName);
            if (TextUtils.equals(activity.owner.runtimePackageName, PluginApplication.getAppContext().getPackageName())) {
                ComponentName hostComponentName = new ComponentName(PluginApplication.getAppContext().getPackageName(), activity.info.name);
                this.componentsByHostName.remove(hostComponentName);
            }
            List<PluginPackageParser.ActivityIntentInfo> intents = activity.intents;
            if (intents == null) {
                return;
            }
            int size = intents.size();
            for (int i = 0; i < size; ++i) {
                this.removeFilter(intents.get(i));
            }
        }

        /**
         * Stores flags for newResult, then runs the base query over all filters this instance
         * holds.
         */
        public List<ResolveInfo> queryIntent(Intent intent, String resolvedType, int flags) {
            this.flags = flags;
            return super.queryFilters(intent, resolvedType, (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0, 0);
        }

        /**
         * Same per-component array building as the provider variant. queryIntentReceivers passes a
         * package's activities list to activityResolver and queryIntentActivities passes its
         * receivers list to receiverResolver, so each list goes to the resolver holding the same
         * components.
         */
        public List<ResolveInfo> queryIntentFromEntries(Intent intent, String resolvedType, List<PluginPackageParser.ActivityComponent> list, int flags) {
            PluginPackageParser.ActivityIntentInfo[] intentInfos;
            if (list == null) {
                return null;
            }
            this.flags = flags;
            boolean defaultOnly = (flags & PackageManager.MATCH_DEFAULT_ONLY) != 0;
            int size = list.size();
            ArrayList<PluginPackageParser.ActivityIntentInfo[]> arrayList = new ArrayList<PluginPackageParser.ActivityIntentInfo[]>(size);
            for (int i = 0; i < size; ++i) {
                List<PluginPackageParser.ActivityIntentInfo> intents = list.get(i).intents;
                if (intents == null || intents.size() <= 0) continue;
                intentInfos = new PluginPackageParser.ActivityIntentInfo[intents.size()];
                intents.toArray(intentInfos);
                arrayList.add(intentInfos);
            }
            return super.collectMatches(intent, resolvedType, defaultOnly, arrayList, 0);
        }
    }

}
