/*
 * Data source for deletion reasons and for deleting an ad, with failures returned through Either.
 */
package it.subito.syvonex.impl.delete

import ads2.UserAd
import app.core.Either

interface DeleteRepository {
    suspend fun deleteReasons(): Either<Throwable, List<DeleteReason>>

    suspend fun deleteAd(
        userAd: UserAd,
        deleteReason: DeleteReason,
    ): Either<DeleteAdException, Unit>
}
