/*
 * JsonModel subclass with no fields, so Gson serializes it as an empty JSON object.
 */
package app.solranor.model;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class EmptyModel extends JsonModel {}
