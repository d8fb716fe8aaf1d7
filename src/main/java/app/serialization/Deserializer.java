package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface Deserializer<T> {
    @NotNull
    wk.f getSerializerLazy();

    /**
     * Builds a T from the given decoder.
     */
    T deserialize(@NotNull final xk.e decoder);
}
