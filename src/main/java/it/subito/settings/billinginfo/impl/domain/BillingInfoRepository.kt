/*
 * Declares the domain contract for reading and saving one user's billing details, with failures
 * reported as BillingInfoError on the Left of Either.
 */
package it.subito.settings.billinginfo.impl.domain

import app.billing.BillingInfo
import app.billing.BillingInfoStatus
import app.core.Either
import it.subito.settings.billinginfo.api.BillingInfoError

internal interface BillingInfoRepository {

    suspend fun getBillingInfo(userId: String, status: BillingInfoStatus): Either<BillingInfoError, BillingInfo>

    suspend fun saveBillingInfo(billingInfo: BillingInfo, userId: String): Either<BillingInfoError, Unit>
}
