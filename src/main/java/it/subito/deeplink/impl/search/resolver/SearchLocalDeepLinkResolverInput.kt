package it.subito.deeplink.impl.search.resolver

/**
 * pathSegments holds at least three entries, and any trailing empty segment has already been
 * removed.
 */
data class SearchLocalDeepLinkResolverInput(
    val queryStringParams: Map<String, Collection<String>>, // everything after `?`
    val pathSegments: List<String>, // everything before `?`, separated by `/`
    val categoryId: String
)
