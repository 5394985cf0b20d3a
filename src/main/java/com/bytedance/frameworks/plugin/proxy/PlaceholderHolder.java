/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.bytedance.frameworks.plugin.proxy;

class PlaceholderHolder {
    PlaceholderHolder() {
    }
}
