package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface Serializer<T> {
    @NotNull
    wk.f getSerializerLazy();
    /**
     * The value is typed Object, not T, so any argument compiles here.
     */
    void serialize(@NotNull final xk.b encoder, Object value);
}
