/*
 * Suspending transformer that maps a saved ad search to its delta ad search.
 */
package it.subito.savedsearches.impl;

import app.event.SuspendTransformer;

import badge.counter.SavedAdSearch;

import savedsearch.delta.DeltaAdSearch;

public interface SavedSearchesUseCase extends SuspendTransformer<SavedAdSearch, DeltaAdSearch> {
}
