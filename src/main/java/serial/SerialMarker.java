/*
 * Marker interface that joins xk.f with CompositeEncoder and adds no members.
 */
package serial;

public interface SerialMarker extends xk.f, kotlinx.serialization.encoding.CompositeEncoder {
}
