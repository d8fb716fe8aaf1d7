/*
 * Reads the first entry of a SearchFilter's values: title and subtitle fall back to an empty
 * string when values is null or empty, and the link falls back to null.
 */
package di.providers3

import searchfilter.Metadata
import searchfilter.SearchFilter

/**
 * A filter that exists but has no values gives an empty string, not null.
 */
fun Map<String, SearchFilter>.getTextForUri(uri: String): String? {
    // A missing uri gives null.
    val searchFilter = this[uri]
    return if (searchFilter != null) {
        searchFilter.getFirstTitle()
    } else null
}


fun SearchFilter.getFirstTitle(): String {
    return values
        ?.firstOrNull()
        ?.key
        ?: ""
}

fun SearchFilter.getFirstLink(): Metadata? {
    return values
        ?.firstOrNull()
        ?.metadata
}

fun SearchFilter.getFirstSubtitle(): String {
    return values
        ?.firstOrNull()
        ?.label
        ?: ""
}
