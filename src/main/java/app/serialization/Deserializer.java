/*
 * Reads a T from a kotlinx.serialization Decoder and describes its shape through a
 * SerialDescriptor.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface Deserializer<T> {
    @NotNull
    kotlinx.serialization.descriptors.SerialDescriptor getSerializerLazy();

    T deserialize(@NotNull final kotlinx.serialization.encoding.Decoder decoder);
}
