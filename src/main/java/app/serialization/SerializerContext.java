/*
 * Adds no members; it only marks a holder of a SerializersModule.
 */
package app.serialization;

public interface SerializerContext extends SerializersModuleHolder {}
