package app.search;

import java.util.List;

import app.event.SuspendTransformer;

import common.lookup.SearchFilter;

/**
 * Provides a list of SearchFilter from a KeywordsAndFilterInput.
 */
public interface AdListProvider extends SuspendTransformer<KeywordsAndFilterInput, List<? extends SearchFilter>> {
}
