/*
 * Hands out one shared instance per class. On the first request it is built from a Provider
 * registered for that class and then cached, and the call returns null when neither a cached
 * instance nor a provider exists.
 */
package app.registry.store;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static  final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, Provider<?>> providers = new ConcurrentHashMap<>();
    public static <T> T getInstance(Class<T> clazz) {
        T instance = (T)instances.get(clazz);
        if (instance == null) {
            synchronized (instances) {
                // Reading the map again inside the lock stops two threads that both saw null from
                // each calling the provider.
                instance = (T)instances.get(clazz);
                if (instance == null) {
                    Provider<?> provider = providers.get(clazz);
                    if (provider != null) {
                        instance = (T)provider.provide();
                        instances.put(clazz, instance);
                        // Removing the provider after its single use means later calls can only
                        // return the cached instance.
                        providers.remove(clazz);
                    }
                }
            }
        }
        return instance;
    }
}
