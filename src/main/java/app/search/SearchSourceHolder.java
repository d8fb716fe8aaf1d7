/*
 * Declares operations to set, read and clear a SearchSource; setSource takes a non-null source.
 */
package app.search;

import it.subito.search.api.listing.SearchSource;

import org.jetbrains.annotations.NotNull;

/**
 * Holder of the search source.
 */
public interface SearchSourceHolder {

    void setSource(@NotNull SearchSource source);

    void clear();

    SearchSource get();
}
