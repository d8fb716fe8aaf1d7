/*
 * Empty interface with no members; it serves only as a type.
 */
package it.subito.saved.impl;

public interface SavedSectionsNavigator {
}
