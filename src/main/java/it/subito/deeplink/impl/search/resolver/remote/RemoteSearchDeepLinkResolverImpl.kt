/*
 * Turns a search deep-link URI into an AdSearch by passing its path and query parameters to the
 * item repository's filter update. A blank path, or a failure from that update, ends in a
 * RemoteResolverFailed error that carries a short message.
 */
package it.subito.deeplink.impl.search.resolver.remote

import app.core.Either
import arrow.core.raise.either
import app.connectivity.ConnectivityState
import app.items.ItemRepository
import it.subito.deeplink.impl.search.resolver.ResolverError
import it.subito.deeplink.impl.search.resolver.SearchRemoteDeepLinkResolverInput
import search3.AdSearch

class RemoteSearchDeepLinkResolverImpl(
    private val searchDataSource: ItemRepository,
) {

    suspend fun resolve(input: SearchRemoteDeepLinkResolverInput): Either<ResolverError, AdSearch> = either<ResolverError, AdSearch> {

        val path = input.uri.path
        // The map keeps the URI's parameter order because associateWithTo fills a LinkedHashMap,
        // and a parameter with no value maps to an empty string instead of null.
        val queryParameters: LinkedHashMap<String, String> = input.uri.queryParameterNames
            .associateWithTo(LinkedHashMap()) { input.uri.getQueryParameter(it).orEmpty() }

        // A null or blank path stops here, before any repository call, and the raised error
        // becomes the Left result.
        if (path.isNullOrBlank()) raise(ResolverError.RemoteResolverFailed("Received empty path"))

        searchDataSource.updateFilters(path = path, originalParams = queryParameters)
            .mapLeft {
                // MissingConnectivity and UnparsableUrl get their own messages, and the latter
                // includes the full URI; any other state gets a generic message.
                when (it) {
                    is ConnectivityState.MissingConnectivity ->
                        ResolverError.RemoteResolverFailed("Missing connectivity")

                    is ConnectivityState.UnparsableUrl ->
                        ResolverError.RemoteResolverFailed("Unparsable URL ${input.uri}")

                    else ->
                        ResolverError.RemoteResolverFailed("Unknown error")
                }
            }
            .let { if (it is Either.Right) it.value else raise((it as Either.Left).value) }
    }.fold({ Either.Left(it) }, { Either.Right(it) })
}
