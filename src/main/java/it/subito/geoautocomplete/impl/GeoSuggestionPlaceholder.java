/*
 * Empty final class declaring no fields or methods.
 */
package it.subito.geoautocomplete.impl;

public final class GeoSuggestionPlaceholder {
}
