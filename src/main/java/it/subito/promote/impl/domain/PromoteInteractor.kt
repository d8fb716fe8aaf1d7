package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.networking.PurchaseResponse

/**
 * The promote purchase the cart runs: the paid option groups offered for an ad, the payment
 * provider's client token, and the purchase of the chosen options and fees paid with a payment
 * nonce (with a voucher, if any).
 */
interface PromoteInteractor {

    suspend fun getAvailableTalviTec(
        adId: String?,
        actionId: String?,
        categoryId: String,
        flow: PromoteEntryPoint,
        variantId: String
    ): Either<Exception, List<PaidOptionGroup>>

    suspend fun getBraintreeToken(): Either<PromoteException, String>

    suspend fun fetchTalviTecForEntryPoint(
        adId: String,
        adVersion: String?,
        accessToken: String,
        talviTecForReview: List<PaidOption>,
        isRushFeeChecked: List<Fee>,
        flow: PromoteEntryPoint,
        quantity: Int,
        nonce: String?
    ): Either<Exception, PurchaseResponse?>
}
