/*
 * Combines serializing and deserializing of one type T in a single contract.
 */
package app.serialization;

public interface Codec<T> extends Serializer<T>, Deserializer<T> {}
