/*
 * Wraps a single codec in a public final field set once at construction.
 */
package app.serialization2;

import app.serialization.Codec;

final class SerializerHolder<T> {
    public final Codec<T> serializer;

    public SerializerHolder(Codec<T> codec) {
        this.serializer = codec;
    }
}
