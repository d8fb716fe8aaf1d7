/*
 * Marker interface that adds no members to VerticalProvider.
 */
package it.subito.search.impl;

import app.vertical.VerticalProvider;

public interface SearchResultsHandler extends VerticalProvider {
}
