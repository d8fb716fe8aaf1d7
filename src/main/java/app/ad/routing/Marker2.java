/*
 * Empty final class with no fields or methods, used only as a value.
 */
package app.ad.routing;

public final class Marker2 {
}
