/*
 * Empty final class with no fields or methods.
 */
package it.subito.savedsearches.impl;

public final class SavedSearchesEmptyState {
}
