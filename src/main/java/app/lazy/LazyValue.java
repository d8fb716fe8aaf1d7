/*
 * Read access to a value plus a flag reporting whether it is initialized.
 */
package app.lazy;

public interface LazyValue<T> {
    T getValue();

    boolean isInitialized();
}
