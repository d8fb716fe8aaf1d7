/*
 * Writes a value to a kotlinx.serialization Encoder and exposes the SerialDescriptor that
 * describes it.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface Serializer<T> {
    @NotNull
    kotlinx.serialization.descriptors.SerialDescriptor getSerializerLazy();
    void serialize(@NotNull final kotlinx.serialization.encoding.Encoder encoder, Object value);
}
