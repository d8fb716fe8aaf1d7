/*
 * Declares suspending load and save operations for billing info, each returning a BillingInfoError
 * as the Either's left type.
 */
package app.billing

import app.core.Either
import it.subito.settings.billinginfo.api.BillingInfoError

interface BillingInfoRepository {

    suspend fun loadBillingInfo(status: BillingInfoStatus): Either<BillingInfoError, BillingInfo>
    suspend fun saveBillingInfo(billingInfo: BillingInfo): Either<BillingInfoError, Unit>
}
