/*
 * Suspending transformation from one AdSearch to another AdSearch.
 */
package app.items;

import app.event.SuspendTransformer;
import search3.AdSearch;

public interface SearchFilterReducer extends SuspendTransformer<AdSearch, AdSearch> {
}
