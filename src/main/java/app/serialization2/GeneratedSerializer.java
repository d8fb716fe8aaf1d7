/*
 * Codec that also reports the codecs of its children as a non-null array.
 */
package app.serialization2;

import app.serialization.Codec;
import org.jetbrains.annotations.NotNull;

public interface GeneratedSerializer<T> extends Codec<T> {
    @NotNull
    Codec<?>[] childSerializers();
}
