package app.registry.store;

/**
 * Supplies an instance on demand. ServiceLocator calls it lazily on the first lookup of its class.
 */
public interface Provider<T> {
    /**
     * Provides an instance.
     *
     * @return An instance.
     */
    T provide();
}
