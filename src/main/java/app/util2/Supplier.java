package app.util2;

/**
 * Representa una función que proporciona un resultado.
 */
public interface Supplier<T> extends javax.inject.Provider<T> {

    /**
     * Obtiene un resultado.
     *
     * @return El resultado.
     */
    public T get();
}
