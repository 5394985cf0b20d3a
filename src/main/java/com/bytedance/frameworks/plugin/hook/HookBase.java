/*
 * Base for hooks: subclasses implement install and may store a replaced original in rawObject.
 */
package com.bytedance.frameworks.plugin.hook;

public abstract class HookBase {
    protected Object rawObject;

    protected HookBase() {
    }

    protected void setRawObject(Object raw) {
        this.rawObject = raw;
    }

    public abstract void install();
}
