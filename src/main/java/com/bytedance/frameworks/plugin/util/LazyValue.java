/*
 * get() calls create() under the instance lock and caches the result. A null result is not cached,
 * so create() runs again on the next call.
 */
package com.bytedance.frameworks.plugin.util;

/**
 * 只有在使用的时候才会创建某个类，并且只会创建一次
 */
public abstract class LazyValue<T> {
    private T value;

    public final T get() {
        synchronized (LazyValue.this) {
            if (value == null)
                value = create();
            return value;
        }
    }

    protected abstract T create();
}
