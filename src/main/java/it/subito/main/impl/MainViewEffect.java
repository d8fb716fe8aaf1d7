/*
 * Marker type for one-off main screen effects; it declares no members.
 */
package it.subito.main.impl;

public interface MainViewEffect {
}
