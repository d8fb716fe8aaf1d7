/*
 * Converts values to and from strings using the given Serializer or Deserializer, with a
 * SerializersModule available.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface StringFormat extends SerializersModuleHolder {

    @NotNull
    <T> String encodeToString(@NotNull final Serializer<? super T> serializer, T value);

    <T> T decodeFromString(@NotNull final Deserializer<? extends T> deserializer, @NotNull final String string);
}
