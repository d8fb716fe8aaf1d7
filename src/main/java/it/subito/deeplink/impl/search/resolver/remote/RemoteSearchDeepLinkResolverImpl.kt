package it.subito.deeplink.impl.search.resolver.remote

import app.core.Either
import arrow.core.raise.either
import app.connectivity.ConnectivityState
import app.items.ItemRepository
import it.subito.deeplink.impl.search.resolver.ResolverError
import it.subito.deeplink.impl.search.resolver.SearchRemoteDeepLinkResolverInput
import search3.AdSearch

internal class RemoteSearchDeepLinkResolverImpl(
    private val searchDataSource: ItemRepository,
) {

    /**
     * Every failure ends as RemoteResolverFailed, so callers cannot tell connectivity problems
     * from bad URLs except by the message.
     */
    suspend fun resolve(input: SearchRemoteDeepLinkResolverInput): Either<ResolverError, AdSearch> = either {

        val path = input.uri.path
        // A parameter without a value maps to an empty string, and a repeated name keeps only its
        // first value.
        val queryParameters: MutableMap<String, String> = input.uri.queryParameterNames
            .associateWithTo(mutableMapOf()) { input.uri.getQueryParameter(it).orEmpty() }

        // Checked before the repository call, so a null or blank path never reaches it.
        if (path.isNullOrBlank()) raise(ResolverError.RemoteResolverFailed("Received empty path"))

        searchDataSource.updateFilters(path = path, originalParams = queryParameters)
            .bimap(
                leftOperation = {
                    when (it) {
                        ConnectivityState.MissingConnectivity ->
                            ResolverError.RemoteResolverFailed("Missing connectivity")

                        ConnectivityState.UnparsableUrl ->
                            ResolverError.RemoteResolverFailed("Unparsable URL ${input.uri}")

                        ConnectivityState.Unknown ->
                            ResolverError.RemoteResolverFailed("Unknown error")
                    }
                },
                rightOperation = { it }
            )
            .bind()
    }
}
