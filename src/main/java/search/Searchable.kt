package search

/**
 * A model that narrows a search: it gives its part of the search query.
 */
interface Searchable {

    fun toQueryMap(): Map<String, String>
}
