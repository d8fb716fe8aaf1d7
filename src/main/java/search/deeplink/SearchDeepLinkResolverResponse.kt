/*
 * Holds the search filters decoded from a deep-link resolver response. kotlinx serialization
 * identifies the class by the serial name given.
 */
package search.deeplink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import searchfilter.SearchFilter

@Serializable
@SerialName("it.subito.search.impl.deeplink.SearchDeepLinkResolverResponse")
data class SearchDeepLinkResolverResponse(
    val filters: List<SearchFilter>,
)
