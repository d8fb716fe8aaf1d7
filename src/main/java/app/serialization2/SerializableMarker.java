/*
 * Empty final class marked with Serializable2 that has no members of its own.
 */
package app.serialization2;

import app.lazy.Serializable2;

@Serializable2
public final class SerializableMarker {
}
