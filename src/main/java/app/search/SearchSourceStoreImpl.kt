package app.search

import it.subito.search.api.listing.SearchSource

class SearchSourceStoreImpl : SearchSourceHolder {
    private var searchSource: SearchSource? = null

    // Only the first source set after a clear is kept
    override fun setSource(searchSource: SearchSource) {
        if (this.searchSource == null) {
            this.searchSource = searchSource
        }
    }

    /**
     * After clearing, the next setSource takes effect again.
     */
    override fun clear() {
        searchSource = null
    }

    /**
     * Null until a source is set, and again after clear.
     */
    override fun get(): SearchSource? {
        return searchSource
    }
}
