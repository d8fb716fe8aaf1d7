/*
 * Lists the ways search deep link resolution fails, each with a log message; the two validation
 * cases have default messages, while the resolver failures take theirs from the caller.
 */
package it.subito.deeplink.impl.search.resolver

sealed interface ResolverError {
    data class LocalResolverFailed(override val logMessage: String) : ResolverError
    data class RemoteResolverFailed(override val logMessage: String) : ResolverError
    data class InvalidFirstSegment(
        override val logMessage: String = "First segment must start with \"annunci-\""
    ) : ResolverError

    data class InvalidPathSegmentsSize(
        override val logMessage: String = "Url is expected to have at least 3 path segments"
    ) : ResolverError

    val logMessage: String
}
