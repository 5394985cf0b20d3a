/*
 * Builds the final plugin attribute set at startup. It gathers plugins bundled with the host (from
 * the app's lib directory or extracted from its APK), installed base APKs and downloaded archives.
 * It reads each one's plugin.dps JSON and archive package info, groups the candidates by plugin
 * name and drops those older than the bundled copy, or equal to it but not installed. Dependency
 * resolution then picks one build per group. It checks each build against the host version or the
 * last chosen force-install plugin, and recursively against other groups, using a chain of
 * in-progress plugins to find cycles and putting cyclic pairs into conflict groups. The chosen
 * builds, plus bundled plugins that have no chosen build, go back to the store through
 * updateAttributes.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.core.PluginPaths;
import com.bytedance.frameworks.plugin.core.PluginMetaStore;
import com.bytedance.frameworks.plugin.pm.PluginAttributeStore;
import com.bytedance.frameworks.plugin.util.FileUtils;
import com.bytedance.frameworks.plugin.util.SignatureUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginDependencyResolver {
    private static final String LOG_TAG = "f";
    private static PluginDependencyResolver instance;

    private PluginDependencyResolver() {
    }

    public static PluginDependencyResolver getInstance() {
        if (instance == null) {
            synchronized (PluginDependencyResolver.class) {
                if (instance == null) {
                    instance = new PluginDependencyResolver();
                }
            }
        }
        return instance;
    }

    /**
     * filterFlags goes to every store query, so the bundled, installed and downloaded scans all
     * work from the same subset of known plugins. A null store returns at once. Otherwise the
     * result list is passed to updateAttributes, even when it is empty.
     */
    public void initializePlugins(PluginAttributeStore store, int filterFlags) {
        if (store == null) {
            return;
        }

        long start = System.currentTimeMillis();
        List<PluginAttribute> result = new ArrayList<>();
        // Bundled plugins are the baseline: this method never deletes them, and they fill in for
        // any plugin that has no chosen candidate.
        List<PluginAttribute> attributes = getHostPluginAttributes(store, filterFlags);
        List<PluginAttribute> availablePlugins = new ArrayList<>();

        List<PluginAttribute> installedPlugins = getInstalledPluginAttributes(store, filterFlags);
        if (installedPlugins != null && !installedPlugins.isEmpty()) {
            availablePlugins.addAll(installedPlugins);
        }
        List<PluginAttribute> downloadedPlugins = getDownloadPluginAttributes(store, filterFlags);
        if (downloadedPlugins != null && !downloadedPlugins.isEmpty()) {
            availablePlugins.addAll(downloadedPlugins);
        }

        // Index loops with manual p-- and g-- are used because entries are removed while walking.
        // Without the decrement, the element after each removal would be skipped.
        List<PluginAttributeGroup> groups = groupByPackageName(availablePlugins);
        for (int g = 0; groups != null && g < groups.size(); g++) {
            PluginAttributeGroup plugins = groups.get(g);
            for (int p = 0; plugins != null && p < plugins.attributes.size(); p++) {
                PluginAttribute attribute = plugins.attributes.get(p);
                PluginAttribute host = null;
                for (PluginAttribute item : attributes) {
                    if (TextUtils.equals(item.name, attribute.name)) {
                        host = item;
                        break;
                    }
                }
                // Drops a candidate when its bundled copy has a higher version, or the same
                // version while the candidate is not INSTALLED, and deletes its file. Example:
                // with bundled v5, an INSTALLED v5 and a v6 stay, while any other v5 and a v4 are
                // removed.
                if (host != null && (attribute.version < host.version || (attribute.version == host.version && attribute.installState != PluginAttribute.InstallState.INSTALLED))) {
                    plugins.attributes.remove(attribute);
                    p--;
                    File file = new File(attribute.packageName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // An emptied group is removed so that later steps can rely on attributes.get(0)
            // existing in every group.
            if (plugins.attributes.isEmpty()) {
                groups.remove(plugins);
                g--;
            }
        }
        // Groups are walked in list order, and groups created by a forceInstall entry sit at the
        // front. So a chosen force-install build becomes lastForceInstallPlugin, the version
        // baseline for the groups checked after it.
        FileDeleter deleter = new FileDeleter(this);
        PluginAttribute forceInstallPlugin = null;
        for (PluginAttributeGroup plugins : groups) {
            PluginAttribute attribute = plugins.selectBestAttribute(attributes, groups, forceInstallPlugin, deleter);
            if (attribute != null) {
                result.add(attribute);
                if (attribute.forceInstall) {
                    forceInstallPlugin = attribute;
                }
            }
        }
        // Each bundled plugin whose name has no chosen candidate is added unchanged, so every
        // bundled name appears in the result.
        for (PluginAttribute item : attributes) {
            boolean find = false;
            for (PluginAttribute from : result) {
                if (TextUtils.equals(from.name, item.name)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                result.add(item);
            }
        }
        store.updateAttributes(result);
        Log.d(LOG_TAG, "pluginInitialize cost time : " + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Scans the base directory for base-1.apk files whose path contains a known plugin name. A
     * file is returned, marked INSTALLED, only when the meta store flag is set for its exact name
     * and version.
     */
    private List<PluginAttribute> getInstalledPluginAttributes(PluginAttributeStore attributeStore, int filterFlags) {
        if (attributeStore == null) {
            return Collections.emptyList();
        }
        List<PluginAttribute> plugins = new ArrayList<>();
        String baseDir = PluginPaths.getBaseDir();
        File dir = new File(baseDir);
        // Called before findBaseApks, so the per-directory filter pass runs ahead of the scan.
        listSubDirectoryFiles(dir);
        List<File> baseApkFiles = findBaseApks(dir);
        List<String> packageNames = new ArrayList<>();
        for (PluginAttribute attri : attributeStore.getAttributesByFlags(filterFlags)) {
            if (attri != null && !TextUtils.isEmpty(attri.name)) {
                packageNames.add(attri.name);
            }
        }
        for (int i = 0; baseApkFiles != null && i < baseApkFiles.size(); i++) {
            File apkFile = baseApkFiles.get(i);
            if (apkFile == null || !apkFile.exists()) {
                continue;
            }
            boolean isSplit = false;
            for (String name : packageNames) {
                if (apkFile.getPath() != null && apkFile.getPath().contains(name)) {
                    isSplit = true;
                    break;
                }
            }
            if (isSplit) {
                PluginAttribute attribute = parseAttributeFromFile(apkFile);
                // The state starts as INSTALL_FAILED and is raised to INSTALLED only for a flagged
                // name and version. Unflagged files are not returned.
                attribute.installState = PluginAttribute.InstallState.INSTALL_FAILED;
                if (attribute != null && PluginMetaStore.getInst().getFlag(attribute.name, attribute.version)) {
                    attribute.installState = PluginAttribute.InstallState.INSTALLED;
                    plugins.add(attribute);
                }
            }
        }
        return plugins;
    }

    /**
     * Depth-first search that collects each regular file whose name ends with base-1.apk. It
     * returns null for a null or plain-file argument, and an empty list for a directory that can't
     * be listed.
     */
    public List<File> findBaseApks(File file) {
        if (file == null || file.isFile()) {
            return null;
        }
        List<File> baseApkFiles = new ArrayList<>();
        File[] subFiles = file.listFiles();
        for (int i = 0; subFiles != null && i < subFiles.length; i++) {
            if (subFiles[i].isDirectory()) {
                List<File> files = findBaseApks(subFiles[i]);
                if (files != null && files.size() > 0) {
                    baseApkFiles.addAll(files);
                }
            } else if (subFiles[i].isFile()) {
                if (subFiles[i].getName().endsWith("base-1.apk")) {
                    baseApkFiles.add(subFiles[i]);
                }
            }
        }
        return baseApkFiles;
    }

    /**
     * Only store entries with bit 1 of minVersion set and a non-empty path are read here. Each
     * one's file is looked up as path under dataDir/lib/, with the host APK's lib/armeabi/ entry
     * as the fallback.
     */
    private List<PluginAttribute> getHostPluginAttributes(PluginAttributeStore pluginAttSet, int filterFlags) {
        long start = System.currentTimeMillis();
        ZipFile apk = null;
        try {
            ApplicationInfo info = PluginApplication.getAppContext().getApplicationInfo();
            String path = info.dataDir + "/lib/";

            // An empty store returns before the host APK is ever opened.
            if (pluginAttSet == null || pluginAttSet.isEmpty()) {
                return Collections.emptyList();
            }
            List<PluginAttribute> attributes = new ArrayList<>();
            for (PluginAttribute pa : pluginAttSet.getAttributesByFlags(filterFlags)) {
                if (pa == null) {
                    continue;
                }
                if ((pa.minVersion & 1) != 0 && !TextUtils.isEmpty(pa.path)) {
                    File pluginSo = new File(path, pa.path);
                    if (!pluginSo.exists()) {
                        // The host APK is opened once, on first need, and shared by the remaining
                        // entries; the finally block closes it.
                        if (apk == null) {
                            apk = new ZipFile(PluginApplication.getAppContext().getApplicationInfo().sourceDir);
                        }
                        // Only the armeabi directory inside the APK is searched. An entry missing
                        // there is skipped without error.
                        ZipEntry entry = apk.getEntry("lib/armeabi/" + pa.path);
                        if (entry == null) {
                            continue;
                        }
                        File ssLibDir = new File(PluginApplication.getAppContext().getFilesDir(), "ssLib");
                        pluginSo = new File(ssLibDir, pa.path);
                        if (!pluginSo.getParentFile().exists()) {
                            pluginSo.getParentFile().mkdirs();
                        }
                        // Extraction into files/ssLib is skipped when a file of the same length
                        // already exists, so repeated starts reuse the copy. A size mismatch
                        // extracts the file again.
                        if (!pluginSo.exists() || pluginSo.length() != entry.getSize()) {
                            FileUtils.extractEntry(apk, entry, pluginSo);
                        }
                        PluginAttribute pluginAtt = parseAttributeFromFile(pluginSo);
                        if (pluginAtt != null) {
                            attributes.add(pluginAtt);
                        }
                    } else {
                        PluginAttribute pluginAtt = parseAttributeFromFile(pluginSo);
                        if (pluginAtt != null) {
                            attributes.add(pluginAtt);
                        }
                    }
                }
            }
            Log.d(LOG_TAG, "getHostPluginAttibutes cost time " + (System.currentTimeMillis() - start) + " ms");
            return attributes;
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks only at files directly inside the download directory, with no recursion, that have one
     * of the listed archive extensions.
     */
    private List<PluginAttribute> getDownloadPluginAttributes(PluginAttributeStore attributeStore, int filterFlags) {
        if (attributeStore == null) {
            return Collections.emptyList();
        }
        List<String> packageNames = new ArrayList<>();
        for (PluginAttribute attri : attributeStore.getAttributesByFlags(filterFlags)) {
            if (attri != null && !TextUtils.isEmpty(attri.name)) {
                packageNames.add(attri.name);
            }
        }

        List<PluginAttribute> attributes = new ArrayList<>();
        File dir = new File(PluginPaths.getDownloadDir());
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File apkFile = files[i];
            if (apkFile.getName().endsWith(".apk") || apkFile.getName().endsWith(".so")
                    || apkFile.getName().endsWith(".zip") || apkFile.getName().endsWith(".rar")
                    || apkFile.getName().endsWith(".jar")) {
                boolean isPlugin = false;
                for (String pn : packageNames) {
                    // Any .apk counts once at least one known name exists, while other extensions
                    // must start with a known name. Example: with the name pkg.one, pkg.one_2.so
                    // and x.apk pass and x.so does not. With no known names, nothing passes,
                    // because the loop never runs.
                    if ((pn != null && apkFile.getName().startsWith(pn)) || apkFile.getName().endsWith(".apk")) {
                        isPlugin = true;
                        break;
                    }
                }
                if (isPlugin) {
                    // A file whose signature does not match the host's is deleted from disk
                    // instead of being returned.
                    if (SignatureUtils.matchesHostSignature(apkFile.getPath())) {
                        attributes.add(parseAttributeFromFile(apkFile));
                    } else {
                        apkFile.delete();
                    }
                }
            }
        }
        return attributes;
    }

    /**
     * Reads the whole stream into memory and decodes it with the platform default charset. It
     * returns null for a null stream or on any exception, and closing the stream stays with the
     * caller.
     */
    private String readStreamToString(InputStream inputStream) {
        try {
            if (inputStream != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                FileUtils.copy(inputStream, out);
                return out.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // the filter is applied for its side effects; the listing itself is not used
    private void listSubDirectoryFiles(File dir) {
        // Visits only the immediate children of dir and runs VersionDirFilter over each child's
        // entries. A missing dir does nothing.
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                File subDir = files[i];
                if (subDir == null || !subDir.exists()) {
                    continue;
                }
                subDir.listFiles(new VersionDirFilter(this));
            }
        }
    }


    /**
     * Groups by name through a linear search over existing groups. A new entry is inserted before
     * the first entry with a lower version, or before the first entry of equal version when the
     * new one is INSTALLED. Example: inserting v2, then v3, then an INSTALLED v3 gives [v3
     * INSTALLED, v3, v2].
     */
    private List<PluginAttributeGroup> groupByPackageName(final List<PluginAttribute> attributes) {
        List<PluginAttributeGroup> plugins = new ArrayList<>(attributes.size());
        for (PluginAttribute attri : attributes) {
            PluginAttributeGroup plugin = null;
            for (PluginAttributeGroup item : plugins) {
                boolean isMatch = false;
                for (PluginAttribute i : item.attributes) {
                    if (TextUtils.equals(attri.name, i.name)) {
                        isMatch = true;
                        break;
                    }
                }
                if (isMatch) {
                    plugin = item;
                    break;
                }
            }
            if (plugin == null) {
                plugin = new PluginAttributeGroup();
                plugin.attributes = new ArrayList<>(2);
                // A group created by a forceInstall entry goes to the front. When there are
                // several, the one created last ends up first.
                if (attri.forceInstall) {
                    plugins.add(0, plugin);
                } else {
                    plugins.add(plugin);
                }
            }
            int i = plugin.attributes.size();
            // The starting size is overwritten here. If the loop ends without a break, i equals
            // the size and the entry is appended.
            for (i = 0; i < plugin.attributes.size(); i++) {
                PluginAttribute p = plugin.attributes.get(i);
                if (p.version < attri.version || (p.version == attri.version && attri.installState == PluginAttribute.InstallState.INSTALLED)) {
                    break;
                }
            }
            plugin.attributes.add(i, attri);
        }
        return plugins;
    }

    /**
     * 1.check compatibility between hostApp and plugin by host version
     * 2.check compatibility between this plugin and other plugins by other plugins' version
     */
    public void resolveMatch(PluginAttribute plugin,
                             List<PluginAttribute> hostPlugins,
                             List<PluginAttributeGroup> allPluginGroups,
                             PluginAttribute lastForceInstallPlugin,
                             List<PluginAttribute> resolvingList,
                             List<AttributeGroup> attributeGroupList) {
        // matchState works as a memo. MATCHED and UNMATCHED are final and return at once, while
        // any other state is evaluated again.
        if (plugin.matchState == PluginAttribute.MatchState.MATCHED) {
            return;
        }
        if (plugin.matchState == PluginAttribute.MatchState.UNMATCHED) {
            return;
        }
        // check compatibility by host
        if (!checkVersionCompatibility(plugin, lastForceInstallPlugin)) {
            // Failing the host or force-install check makes the result UNMATCHED without looking
            // at plugin dependencies.
            plugin.matchState = PluginAttribute.MatchState.UNMATCHED;
            return;
        }
        // force install, no need check compatibility
        if (plugin.forceInstall || plugin.dependencies == null || plugin.dependencies.size() == 0) {
            plugin.matchState = PluginAttribute.MatchState.MATCHED;
            return;
        }
        // check compatibility by other plugins
        resolvingList.add(plugin);
        // NOTCHECK here means no dependency has been flagged yet. It becomes MATCHED if every
        // dependency is met.
        PluginAttribute.MatchState matchState = PluginAttribute.MatchState.NOTCHECK;
        for (Dependency dependency : plugin.dependencies) {
            PluginAttributeGroup group = null;
            PluginAttributeGroup tempGroup;
            // The dependency's group is found by the name of its first candidate. This relies on
            // every group being non-empty and holding a single name.
            for (Iterator<PluginAttributeGroup> iterator = allPluginGroups.iterator(); iterator.hasNext(); ) {
                tempGroup = iterator.next();
                if (dependency.name.equals(tempGroup.attributes.get(0).name)) {
                    group = tempGroup;
                    break;
                }
            }
            boolean dependMatched = false;
            if (group != null) {
                // Candidates are tried in group order, newest first. The first in-range candidate
                // that resolves as MATCHED meets the dependency, and out-of-range or unmatched
                // candidates are passed over.
                for (PluginAttribute else_plugin : group.attributes) {
                    if (isVersionInRange(else_plugin.version, dependency.minVersion, dependency.maxVersion)) {
                        // A candidate already on the chain means a cycle. Example: A needs B and B
                        // needs A, so resolving A recurses into B, B finds A on the chain, puts
                        // the pair into a conflict group and is marked UNCERTAIN.
                        if (resolvingList.contains(else_plugin)) {
                            matchState = PluginAttribute.MatchState.UNCERTAIN;
                            addToConflictGroup(attributeGroupList, plugin, else_plugin);  // mark conflict plugins
                            dependMatched = true;
                            break;
                        }
                        // The recursion shares both lists, so conflicts found deep in the chain
                        // reach the caller's attributeGroupList.
                        resolveMatch(else_plugin, hostPlugins, allPluginGroups, lastForceInstallPlugin, resolvingList, attributeGroupList);
                        if (else_plugin.matchState == PluginAttribute.MatchState.MATCHED) {
                            dependMatched = true;
                            break;
                        } else if (else_plugin.matchState == PluginAttribute.MatchState.UNCERTAIN) {
                            // An UNCERTAIN dependency spreads: this plugin joins the same conflict
                            // group and is also marked UNCERTAIN.
                            matchState = PluginAttribute.MatchState.UNCERTAIN;
                            addToConflictGroup(attributeGroupList, plugin, else_plugin);  // mark conflict plugins
                            dependMatched = true;
                            break;
                        }
                    }
                }
            }
            // The bundled list is consulted only when no grouped candidate qualified. A miss there
            // makes the plugin UNMATCHED and stops checking its remaining dependencies.
            if (!dependMatched && !hasCompatibleDependency(hostPlugins, dependency)) { // depend on built-in plugins
                matchState = PluginAttribute.MatchState.UNMATCHED;
                break;
            }
        }
        // The result is UNMATCHED if any dependency failed, UNCERTAIN if one fell into a cycle,
        // and MATCHED otherwise.
        plugin.matchState = matchState == PluginAttribute.MatchState.NOTCHECK ? PluginAttribute.MatchState.MATCHED : matchState;
        // If the plugin is in a conflict group, that group receives the settled plugin through
        // AttributeGroup.resolveMatch; only the first group that holds it is notified.
        for (AttributeGroup attributeGroup : attributeGroupList) {
            if (attributeGroup.attributes.contains(plugin)) {
                attributeGroup.resolveMatch(plugin);
                break;
            }
        }
        // Popping the plugin keeps the chain correct for sibling dependencies that the caller
        // checks next.
        resolvingList.remove(plugin);
    }

    /**
     * The reference descriptor is the host's assets plugin.dps when the plugin is forceInstall or
     * no force-install plugin has been chosen, and the last chosen force-install plugin otherwise.
     * Every dependOnPlugins range in it that names this plugin must accept its version. The
     * plugin's own dependOnHost range is then checked against a host version code.
     */
    public boolean checkVersionCompatibility(PluginAttribute currentPlugin, PluginAttribute lastForceInstallPlugin) {
        try {
            PluginAttribute hostAttr;
            if (currentPlugin != null && currentPlugin.forceInstall || lastForceInstallPlugin == null) {
                // Errors while reading the reference, such as a missing plugin.dps, are swallowed,
                // and the first check is skipped.
                hostAttr = parseAttributeFromStream(PluginApplication.getAppContext().getAssets().open("plugin.dps"));
            } else {
                hostAttr = lastForceInstallPlugin;
            }
            if (hostAttr != null && hostAttr.dependencies != null && currentPlugin != null) {
                for (Dependency di : hostAttr.dependencies) {
                    if (di != null && TextUtils.equals(di.name, currentPlugin.name)) {
                        if (!isVersionInRange(currentPlugin.version, di.minVersion, di.maxVersion)) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        if (currentPlugin != null && currentPlugin.dependency != null) {
            // The host version is the last force-install plugin's version for a plugin that is not
            // forceInstall. Otherwise it is the host versionCode, raised to the SS_VERSION_CODE
            // meta-data value when that is larger. It stays 0 or at the package versionCode if the
            // lookup fails.
            int hostVersionCode = 0;
            if (currentPlugin != null && !currentPlugin.forceInstall && lastForceInstallPlugin != null) {
                if (lastForceInstallPlugin != null) {
                    hostVersionCode = lastForceInstallPlugin.version;
                }
            } else { // host version
                try {
                    String packageName = PluginApplication.getAppContext().getPackageName();
                    PackageInfo hostPkg = PluginApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
                    ApplicationInfo hostAppInfo = PluginApplication.getAppContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    hostVersionCode = hostPkg.versionCode;
                    if (hostAppInfo.metaData != null && !hostAppInfo.metaData.isEmpty()) {
                        Bundle bundle = hostAppInfo.metaData;
                        // take the larger of SS_VERSION_CODE and versionCode
                        hostVersionCode = Math.max(bundle.getInt("SS_VERSION_CODE"), hostVersionCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Example: dependOnHost minimum 100 and maximum 0 with host 120 passes, because a
            // maximum of 0 means there is no upper bound.
            return isVersionInRange(hostVersionCode, currentPlugin.dependency.minVersion, currentPlugin.dependency.maxVersion);
        }
        // A plugin with no dependOnHost descriptor passes this step.
        return true;
    }

    /**
     * Only the first bundled plugin with the dependency's name is checked. If no entry has that
     * name, the result is false.
     */
    public boolean hasCompatibleDependency(List<PluginAttribute> hostPlugins, Dependency dependency) {
        for (PluginAttribute item : hostPlugins) {
            if (item.name.equals(dependency.name)) {
                return isVersionInRange(item.version, dependency.minVersion, dependency.maxVersion);
            }
        }
        return false;
    }

    /**
     * Keeps conflict groups disjoint. If no group holds either plugin, a new group is added. If
     * exactly one group does, it is reused. If two or more do, they are merged into a new group
     * that replaces them. Example: with B in G1 and C in G2, adding (B, C) merges G1 and G2 into a
     * new group, removes both, and adds B and C to it.
     */
    private void addToConflictGroup(List<AttributeGroup> allConcreteGroup, PluginAttribute first, PluginAttribute second) {
        List<AttributeGroup> containGroups = new ArrayList<>(2);
        for (AttributeGroup group : allConcreteGroup) {
            if (group.attributes.contains(first) || group.attributes.contains(second)) {
                containGroups.add(group);
            }
        }
        AttributeGroup group = null;
        if (containGroups.size() == 1) {
            group = containGroups.get(0);
        } else {
            group = new AttributeGroup();
            if (containGroups.isEmpty()) {
                allConcreteGroup.add(group);
            } else {
                for (AttributeGroup i : containGroups) {
                    group.merge(i);
                    allConcreteGroup.remove(i);
                }
                allConcreteGroup.add(group);
            }
        }
        group.add(first);
        group.add(second);
    }

    /**
     * Never returns null. An empty, unreadable or malformed stream yields a fresh attribute with
     * default fields, and a JSON error part way through keeps the fields already read. pluginKing
     * maps to forceInstall, and shareRes, which defaults to true, maps to enabled.
     */
    public PluginAttribute parseAttributeFromStream(InputStream is) {
        String content = readStreamToString(is);
        PluginAttribute attribute = new PluginAttribute();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject root = new JSONObject(content);
                attribute.name = root.optString("packageName");
                attribute.version = root.optInt("versionCode");
                attribute.forceInstall = root.optBoolean("pluginKing");
                attribute.enabled = root.optBoolean("shareRes", true);

                JSONObject dependOnHostObj = root.optJSONObject("dependOnHost");
                if (dependOnHostObj != null) {
                    if (attribute.dependency == null) {
                        attribute.dependency = new Dependency();
                    }
                    attribute.dependency.name = dependOnHostObj.optString("packageName");
                    // The lower bound is the larger of versionCode and minVersionCode, so either
                    // key can supply it. A missing maxVersionCode reads as 0, which
                    // isVersionInRange treats as unbounded. Example: versionCode 300 and
                    // minVersionCode 250 with no maximum gives a range of 300 and up.
                    attribute.dependency.minVersion = Math.max(dependOnHostObj.optInt("versionCode"), dependOnHostObj.optInt("minVersionCode"));
                    attribute.dependency.maxVersion = dependOnHostObj.optInt("maxVersionCode");
                }

                JSONArray jsonArray = root.optJSONArray("dependOnPlugins");
                if (jsonArray != null && jsonArray.length() > 0) {
                    if (attribute.dependencies == null) {
                        attribute.dependencies = new ArrayList<>();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dependOnObj = jsonArray.optJSONObject(i);
                        if (dependOnObj != null) {
                            Dependency dep = new Dependency();
                            dep.name = dependOnObj.optString("packageName");
                            // Each plugin dependency uses the same bound rule, and array entries
                            // that are not objects are skipped.
                            dep.minVersion = Math.max(dependOnObj.optInt("versionCode"), dependOnObj.optInt("minVersionCode"));
                            dep.maxVersion = dependOnObj.optInt("maxVersionCode");
                            attribute.dependencies.add(dep);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attribute;
    }

    /**
     * Returns null only for a missing file. packageName is set to the file path, which
     * initializePlugins uses when deleting pruned candidates. The archive's package name fills in
     * a missing JSON name, and the version is the larger of the archive and JSON values.
     */
    public PluginAttribute parseAttributeFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        PluginAttribute root = parseAttributeFromStream(openPluginDescriptorStream(file.getPath()));
        root.packageName = file.getPath();
        PackageInfo packageInfo = PluginApplication.getAppContext().getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        if (packageInfo != null) {
            root.name = TextUtils.isEmpty(root.name) ? packageInfo.packageName : root.name;
            root.version = Math.max(packageInfo.versionCode, root.version);
        }
        return root;
    }

    /**
     * Opens the archive through a new AssetManager using reflective addAssetPath and copies
     * plugin.dps fully into memory, so the returned stream outlives the AssetManager closed in
     * finally. Any failure returns null, which parseAttributeFromStream turns into a default
     * attribute.
     */
    private InputStream openPluginDescriptorStream(String apkPath) {
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();

            Method method = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            method.setAccessible(true);
            method.invoke(assetManager, apkPath);

            Resources pluginRes = new Resources(assetManager, PluginApplication.getAppContext().getResources().getDisplayMetrics(), null);
            InputStream dpsStream = pluginRes.getAssets().open("plugin.dps");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                FileUtils.copy(dpsStream, out);
            } finally {
                dpsStream.close();
            }
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            if (assetManager != null) {
                assetManager.close();
            }
        }
    }

    /**
     * Both bounds are inclusive, and a maxVersion of 0 means no upper limit because the comparison
     * is then against version itself. Example: (5, 3, 0) is true, (5, 3, 4) is false and (3, 3, 3)
     * is true.
     */
    public boolean isVersionInRange(int version, int minVersion, int maxVersion) {
        if (version < minVersion || version > (maxVersion == 0 ? version : maxVersion)) {
            return false;
        }
        return true;
    }
}
