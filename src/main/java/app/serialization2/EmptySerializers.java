/*
 * Shared zero-length Codec array for cases where there are no child serializers.
 */
package app.serialization2;

import app.serialization.Codec;
import org.jetbrains.annotations.NotNull;

public final class EmptySerializers {
    @NotNull
    public static final Codec<?>[] serializers = new Codec<?>[0];
}
