package app.util2;

/**
 * Represents a function that supplies a result.
 */
public interface Supplier<T> extends javax.inject.Provider<T> {

    /**
     * Gets a result.
     *
     * @return The result.
     */
    public T get();
}
