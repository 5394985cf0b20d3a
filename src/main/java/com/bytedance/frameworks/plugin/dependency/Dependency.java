/*
 * Names a required plugin together with its minimum and maximum version.
 */
package com.bytedance.frameworks.plugin.dependency;

public class Dependency {
    public String name;
    public int minVersion;
    public int maxVersion;
}
