package it.subito.deeplink.impl.search

/**
 * The first value of the query-string parameter [key], or null when the link does not carry it.
 */
internal fun Map<String, Collection<String>>.stringParam(key: String): String? = this[key]?.firstOrNull()
