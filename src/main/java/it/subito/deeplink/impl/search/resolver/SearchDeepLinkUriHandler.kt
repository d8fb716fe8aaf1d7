/*
 * Checks a search deep link URI and sends it to either the remote or the local resolver. The URI
 * is parsed as an HttpUrl and a trailing empty segment is dropped. It must then have at least
 * three segments and a first segment of "annunci-" followed by text, or a ResolverError comes
 * back. The third segment is resolved to a category ID and compared with the rollout flag. The
 * remote resolver gets the raw URI, and the local one gets the flattened query parameters, the
 * trimmed segments and the category ID.
 */
package it.subito.deeplink.impl.search.resolver

import android.net.Uri
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.deeplink.impl.search.CategoryIdResolver
import it.subito.deeplink.impl.search.resolver.local.LocalSearchDeepLinkResolverImpl
import it.subito.deeplink.impl.search.resolver.remote.RemoteSearchDeepLinkResolverImpl
import okhttp3.HttpUrl.Companion.toHttpUrl
import toggles.listing.DeepLinkResolverCategoryToggle
import java.util.regex.Pattern

class SearchDeepLinkUriHandler(
    private val categoryRetriever: CategoryIdResolver,
    private val localSearchDeepLinkResolverImpl: LocalSearchDeepLinkResolverImpl,
    private val remoteSearchDeepLinkResolverImpl: RemoteSearchDeepLinkResolverImpl,
    private val searchDeepLinkResolverCategoryRollout: DeepLinkResolverCategoryToggle
) {

    suspend fun handleUri(uri: Uri): Either<ResolverError, *> {
        // toHttpUrl throws for URIs that are not http or https, rather than returning a Left.
        val url = uri.toString().toHttpUrl()
        val pathSegments = url.pathSegments.let {
            // a trailing slash leaves an empty last segment
            if (it.lastOrNull()?.isEmpty() == true) it.subList(0, it.lastIndex) else it
        }

        // "/annunci-italia/vendita/" trims to two segments, so it fails here.
        if (pathSegments.size < 3) {
            return Either.Left(ResolverError.InvalidPathSegmentsSize())
        }

        val firstSegment = pathSegments.first()

        // A bare "annunci-" fails, because the pattern needs at least one character after the
        // dash.
        if (!ANNUNCI_PATTERN.matcher(firstSegment).find()) {
            return Either.Left(ResolverError.InvalidFirstSegment())
        }

        // In "/annunci-lombardia/vendita/auto" the category segment is "auto".
        val categorySegment = pathSegments[2]
        val categoryId = categoryRetriever.resolveCategoryId(categorySegment)
        val rollout = FeatureFlags.getValue(searchDeepLinkResolverCategoryRollout)

        // Because && binds tighter than ||, the remote path is taken when the rollout is exactly
        // ["all"] or when it contains the category ID; ["all", "auto"] is not the "all" case but
        // can still match "auto".
        return if (rollout.size == 1 && rollout.first() == "all" || rollout.contains(categoryId)) {
            remoteSearchDeepLinkResolverImpl.resolve(input = SearchRemoteDeepLinkResolverInput(uri = uri))
        } else {
            return localSearchDeepLinkResolverImpl.resolve(
                input = SearchLocalDeepLinkResolverInput(
                    queryStringParams = buildMap<String, Collection<String>> {
                        // Repeated keys and comma-separated values are merged, so
                        // "?brand=a,b&brand=c" gives brand to [a, b, c].
                        url.queryParameterNames.forEach { key ->
                            url.queryParameterValues(key)
                                .filterNotNull()
                                .takeIf { filteredList ->
                                    // keys whose values are all null are skipped
                                    filteredList.isNotEmpty()
                                }
                                ?.flatMap { queryParameterValue ->
                                    queryParameterValue.split(',')
                                }
                                ?.let { flattenList ->
                                    put(key, flattenList)
                                }
                        }
                    },
                    pathSegments = pathSegments,
                    categoryId = categoryId
                )
            )
        }
    }

    companion object {
        private val ANNUNCI_PATTERN = Pattern.compile("^annunci-(.+)$")
    }
}
