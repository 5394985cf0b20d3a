/*
 * Extends a named, versioned attribute with plugin metadata such as package name, path and
 * dependencies, along with lifecycle state. That state covers the dependency match, install
 * progress and whether loading is lazy or immediate. mergeFrom fills gaps in this record from
 * another one.
 */
package com.bytedance.frameworks.plugin.dependency;

import android.text.TextUtils;

import java.util.List;

public class PluginAttribute extends BaseAttribute {
    public boolean enabled = true;
    public String packageName;
    public String path;
    public boolean forceInstall;
    public int minVersion;
    public Object tag;
    public Dependency dependency;
    public List<Dependency> dependencies;

    public MatchState matchState;
    /**
     * Volatile, so a state change made on one thread is visible to other threads reading it.
     */
    public volatile InstallState installState=InstallState.PENDING;
    public LoadMode loadMode=LoadMode.LAZY;
    public boolean loaded;

    public enum LoadMode{
        LAZY,
        RIGHTNOW
    }

    public enum InstallState {
        /**
         * Each state carries an index from 1 to 8 in declaration order, readable through getIndex.
         */
        PENDING(1), INSTALLING(2), INSTALL_FAILED(3), INSTALLED(4),
        RESOLVING(5), RESOLVE_FAILED(6), RESOLVED(7),ACTIVED(8);
        
        private int index;
        private InstallState(int index) {
            this.index=index;
        }

        public int getIndex() {
            return index;
        }
    }
    
    public enum MatchState{
        NOTCHECK,
        MATCHED,
        UNMATCHED,
        UNCERTAIN
    }

    /**
     * 将另外一个PluginAttribute的属性merge到本实例中，只是补齐字段
     */
    public void mergeFrom(PluginAttribute attribute){
        // Fields are filled only when empty, null or zero here. A value already present is kept,
        // apart from the enabled, forceInstall, state and load mode rules below.
        if(TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(attribute.name)){
            this.name = attribute.name;
        }
        // A version of 0 counts as unset. For example, 0 merged with 5 gives 5, while 3 merged
        // with 5 stays 3.
        if (this.version == 0 && this.version != attribute.version) {
            this.version = attribute.version;
        }
        if(TextUtils.isEmpty(this.packageName) && !TextUtils.isEmpty(attribute.packageName)){
            this.packageName = attribute.packageName;
        }
        if(TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(attribute.path)){
            this.path = attribute.path;
        }
        if(this.minVersion == 0 && attribute.minVersion > 0){
            this.minVersion = attribute.minVersion;
        }
        if(!this.forceInstall && attribute.forceInstall){
            this.forceInstall = attribute.forceInstall;
        }
        // Disabled wins: if either record is disabled, the result is disabled.
        if(this.enabled && !attribute.enabled){
            this.enabled = attribute.enabled;
        }
        if (this.dependency == null && attribute.dependency != null) {
            this.dependency = attribute.dependency;
        }
        if (this.dependencies == null && attribute.dependencies != null) {
            this.dependencies = attribute.dependencies;
        }
        // Any non-PENDING state from the other record replaces PENDING, so progress recorded there
        // is kept.
        if (this.installState == InstallState.PENDING && attribute.installState != InstallState.PENDING) {
            this.installState = attribute.installState;
        }
        // RIGHTNOW wins over LAZY, and a RIGHTNOW mode is never turned back to LAZY.
        if(this.loadMode != attribute.loadMode && attribute.loadMode == LoadMode.RIGHTNOW){
            this.loadMode = attribute.loadMode;
        }
    }
}
