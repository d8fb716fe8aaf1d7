/*
 * Wraps the deletion API calls in Kotlin Result values. Request and confirm turn a failed response
 * into a DeletionException subtype. The status lookup collapses the list of request statuses into
 * one DeletionStatus. Each call runs inside runCatching, so getOrThrow on a Left ends up as a
 * Result failure instead of escaping to the caller.
 */
package it.subito.settings.deletion.impl

import it.subito.arrow.utils.getOrThrow
import it.subito.arrow.utils.mapLeftToThrowable
import app.network.isConflict
import app.network.isUnauthorized
import deletion.networking.DeletionApi
import deletion.networking.GdprRequestStatus

internal class DeletionDataSourceImpl(private val privacyService: DeletionApi) : DeletionDataSource {

    /**
     * The checks run in order: an IOException is always reported as a network problem before the
     * HTTP checks. Only unauthorized and conflict responses get their own types, and everything
     * else becomes Unknown.
     */
    private fun Throwable.toDeletionException(): DeletionException =
        when {
            this is java.io.IOException -> DeletionException.NetworkException()
            isUnauthorized() -> DeletionException.UserUnauthenticated()
            isConflict() -> DeletionException.RequestAlreadySent()
            else -> DeletionException.Unknown()
        }

    override suspend fun requestUserDeletion(userId: String): Result<Unit> = runCatching {
        privacyService.requestDeletionEmail(userId)
            .mapLeftToThrowable()
            .mapLeft { it.toDeletionException() }
            .getOrThrow()
    }

    /**
     * Unlike the other two calls, a failure here is not mapped to DeletionException, so the caller
     * receives the throwable from mapLeftToThrowable as it is.
     */
    override suspend fun getDeletionRequest(userId: String): Result<DeletionStatus> = runCatching {
        privacyService.getDeletionRequests(userId)
            .mapLeftToThrowable()
            .map { requests ->
                val statuses = requests.requests?.map { it.status }.orEmpty()

                // The branches give a fixed order of precedence over all requests. For example,
                // statuses [EXPIRED, PENDING] give Pending, and adding BLOCKED makes the result
                // InProgress.
                when {
                    statuses.any { it == GdprRequestStatus.IN_PROGRESS || it == GdprRequestStatus.BLOCKED } -> DeletionStatus.InProgress
                    statuses.any { it == GdprRequestStatus.PENDING } -> DeletionStatus.Pending
                    statuses.any { it == GdprRequestStatus.EXPIRED } -> DeletionStatus.Expired
                    else -> DeletionStatus.NoRequest
                }
            }
            .getOrThrow()
    }

    override suspend fun confirmUserDeletion(
        userId: String,
        token: String
    ): Result<Unit> = runCatching {
        privacyService.confirmDeletion(userId, token)
            .mapLeftToThrowable()
            .mapLeft { it.toDeletionException() }
            .getOrThrow()
    }

}
