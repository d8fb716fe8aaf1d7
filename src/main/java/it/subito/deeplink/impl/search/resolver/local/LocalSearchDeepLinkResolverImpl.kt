/*
 * Turns the path segments and query-string parameters of a local search deep link into an AdSearch
 * by running several independent extractors concurrently. The ad type is resolved from the second
 * path segment first, and the filter lookup waits for it because it needs the ad type id. Any
 * non-fatal exception from these steps becomes a LocalResolverFailed error instead of being
 * thrown.
 */
package it.subito.deeplink.impl.search.resolver.local

import app.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import it.subito.deeplink.impl.search.AdTypeResolver
import it.subito.deeplink.impl.search.BooleanParamExtractor
import it.subito.deeplink.impl.search.FiltersRetriever
import it.subito.deeplink.impl.search.LocationRetriever
import it.subito.deeplink.impl.search.OrderMapper
import it.subito.deeplink.impl.search.QueryExtractor
import it.subito.deeplink.impl.search.resolver.ResolverError
import it.subito.deeplink.impl.search.resolver.SearchLocalDeepLinkResolverInput
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import search3.AdSearch

class LocalSearchDeepLinkResolverImpl(
    private val filtersRetriever: FiltersRetriever,
    private val adTypeRetriever: AdTypeResolver,
    private val locationRetriever: LocationRetriever,
    private val searchQueryRetriever: QueryExtractor,
    private val querySubjectOnlyRetriever: BooleanParamExtractor,
    private val sortOrderRetriever: OrderMapper
) {

    /**
     * The result is built with Arrow's either block and then folded into app.core.Either, so
     * callers see Left with the error message or Right with the search.
     */
    suspend fun resolve(input: SearchLocalDeepLinkResolverInput): Either<ResolverError.LocalResolverFailed, AdSearch> =
        either {
            catch({
                // Inside coroutineScope, a failure in any async child cancels the others and is
                // rethrown here, where catch turns it into a raised error.
                coroutineScope {
                    val urlSegments = input.pathSegments
                    // Needs at least two path segments; with fewer, indexing throws and the whole
                    // resolve returns Left.
                    val urlAdTypeSegment = urlSegments[1]
                    val queryStringParams = input.queryStringParams

                    // These five lookups run concurrently and are awaited only when building the
                    // result.
                    val resolveAdTypeDeferred = async { adTypeRetriever.resolveAdType(urlAdTypeSegment) }
                    val resolveLocationDeferred = async { locationRetriever.retrieveLocation(urlSegments, queryStringParams) }
                    val resolveQueryDeferred = async { searchQueryRetriever.extractQuery(queryStringParams) }
                    val resolveIsSubjectOnlyDeferred = async { querySubjectOnlyRetriever.extractBoolean(queryStringParams) }
                    val sortOrderDeferred = async { sortOrderRetriever.toOrder(queryStringParams) }

                    // The filters depend on the resolved ad type, so they start only after it is known
                    val resolveAdType = resolveAdTypeDeferred.await()
                    val resolveFiltersDeferred = async {
                        filtersRetriever.retrieveFiltersFromQueryParams(
                            queryParams = queryStringParams.mapValues { it.value.toList() },
                            categoryId = input.categoryId,
                            adType = resolveAdType.id
                        )
                    }
                    // A null category id gives an empty list, and 5 gives [5].
                    val categories = listOfNotNull(input.categoryId)
                    val isSubjectOnly = resolveIsSubjectOnlyDeferred.await()
                    val query = resolveQueryDeferred.await()
                    val location = resolveLocationDeferred.await()
                    val sortOrder = sortOrderDeferred.await()
                    // Filters are awaited last, after the other lookups.
                    val filters = resolveFiltersDeferred.await()
                    AdSearch(
                        categories = categories,
                        adType = resolveAdType.id,
                        keyword = query,
                        isTitleSearch = isSubjectOnly,
                        orderBy = sortOrder,
                        location = location,
                        searchFilters = filters
                    )
                }
            }) { ex ->
                raise(ResolverError.LocalResolverFailed("Failed to resolve AD-Search from LocalSearchDeepLinkResolver : ${ex.message}"))
            }
        }.fold({ Either.Left(it) }, { Either.Right(it) })
}
