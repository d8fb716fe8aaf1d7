/*
 * A list item holding a search query string, where two items are equal and hash alike exactly when
 * their query strings match.
 */
package it.subito.search.impl

class QueryItem(val query: String) : SearchStableBase(), AutocompleteListItem {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is QueryItem -> false
        query != other.query -> false
        else -> true
    }

    override fun hashCode(): Int = query.hashCode()

    override fun toString(): String = "QueryItem(query=$query)"
}
