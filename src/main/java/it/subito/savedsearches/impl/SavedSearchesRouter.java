package it.subito.savedsearches.impl;

/**
 * Marker interface with no members.
 */
public interface SavedSearchesRouter {
}
