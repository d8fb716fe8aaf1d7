/*
 * Decoder that also acts as a CompositeDecoder and exposes the SerialBase node it reads.
 */
package serial;

import org.jetbrains.annotations.NotNull;

public interface SerialNode extends kotlinx.serialization.encoding.Decoder, kotlinx.serialization.encoding.CompositeDecoder {
    @NotNull
    SerialBase getNode();
}
