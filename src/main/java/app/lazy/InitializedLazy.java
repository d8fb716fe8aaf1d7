/*
 * Holds a value supplied up front and exposes it through LazyValue. isInitialized is always true,
 * and toString prints the value, or "null" when the held value is null.
 */
package app.lazy;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class InitializedLazy<T> implements LazyValue<T>, Serializable {
    private final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override // app.lazy.LazyValue
    public final T getValue() {
        return this.value;
    }

    @Override // app.lazy.LazyValue
    public final boolean isInitialized() {
        return true;
    }

    @Override // java.lang.Object
    @NotNull
    public final String toString() {
        return String.valueOf(this.value);
    }
}
