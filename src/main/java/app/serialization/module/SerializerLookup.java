/*
 * Abstract contract for looking up serializers: writing the lookup's contents to a writer,
 * resolving a codec for a type with its type-argument codecs, and finding polymorphic serializers
 * under a base class, either from a value or from a class name.
 */
package app.serialization.module;

import app.serialization.Codec;
import app.serialization.Deserializer;
import app.serialization.Serializer;

import java.util.List;

import kotlinx.serialization.json.internal.A_2;

import org.jetbrains.annotations.NotNull;

import types.ItemModel;

public abstract class SerializerLookup {

    public abstract void writeTo(@NotNull A_2 writer);

    public abstract <T> Codec<T> serializerFor(@NotNull ItemModel<T> type,
                                               @NotNull List<? extends Codec<?>> typeArgumentsSerializers);

    public abstract <T> Serializer<T> findPolymorphicSerializer(@NotNull ItemModel<? super T> baseClass, @NotNull T value);

    /**
     * Unlike the other lookups, className carries no NotNull annotation.
     */
    public abstract Deserializer findPolymorphicDeserializer(String className, @NotNull ItemModel baseClass);
}
