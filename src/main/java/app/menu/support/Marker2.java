/*
 * Declares no methods, so implementing it adds only a type tag.
 */
package app.menu.support;

public interface Marker2 {}
