package di.providers3

import admap.AdMap
import searchfilter.Metadata
import searchfilter.SearchFilter

fun AdMap.getTextForUri(uri: String): String? {
    // A missing uri gives null, while a value that is not a SearchFilter throws
    // ClassCastException.
    val searchFilter = this[uri] as SearchFilter?
    return if (searchFilter != null) {
        searchFilter.getFirstTitle()
    } else null
}


/**
 * Returns an empty string when values is null or empty. Only the first value is read.
 */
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
