/*
 * Empty interface; it declares no methods or constants.
 */
package it.subito.geoautocomplete.impl;

public interface SuggestionEventListener {
}
