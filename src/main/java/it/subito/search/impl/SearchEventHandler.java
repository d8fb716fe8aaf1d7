/*
 * Marker interface that adds no members to StateSource.
 */
package it.subito.search.impl;

import app.vertical.StateSource;

public interface SearchEventHandler extends StateSource {
}
