/*
 * Prolongs a free-category ad and records renewed ads locally, with failures typed as
 * ProlongResult.
 */
package it.subito.syvonex.impl.prolong

import app.core.Either

interface UserAdProlongRepository {
    suspend fun prolongFreeCategoryAd(userId: String, adId: String): Either<ProlongResult, Unit>
    suspend fun persistRenewedAd(adId: String) : Either<ProlongResult, Unit>
}
