/*
 * Wraps the promotion API service so that fees, a payment token, paid option groups and purchases
 * come back as Either values with a PromoteException on the left. Each call's NetworkError is
 * translated by toPromoteException. Fee lookups also go through mapResult, which turns a not-found
 * response into a successful default: null for one fee, or an empty list for several. The purchase
 * call wraps a single PurchaseItem in a PurchaseData. It maps three specific HTTP error messages
 * to their own outcomes before falling back to the generic translation.
 */
package it.subito.promote.impl.networking

import app.core.Either
import app.features.di.DynamicPricingToggle
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.domain.PromoteDataSource
import it.subito.promote.impl.domain.PurchaseException
import javax.inject.Inject
import network.HttpError
import network.NetworkError
import network.ParseError
import app.network.errorMessage
import app.network.isBadRequest
import app.network.isConflict
import app.network.isNotFound
import app.network.isUnauthorized
import app.promotion.UpsellOption

internal class PurchaseDataSourceImpl @Inject constructor(
    private val promoteService: PromoteApi,
    private val dynamicPricingConfigToggle: DynamicPricingToggle,
) : PromoteDataSource {

    override suspend fun getPublicationFee(
        adId: String,
    ): Either<PromoteException, Fee?> {
        return promoteService.getPublicationFee(adId).mapFeeResult()
    }

    suspend fun getBraintreeToken(): Either<PromoteException, String> {
        // The token call skips mapResult, so a not-found error has no special case and goes
        // straight through toPromoteException.
        return promoteService.getPurchaseToken().map { it.value }.mapLeft { it.toPromoteException() }
    }

    suspend fun getFee(
        point: PromoteEntryPoint,
        categoryId: String,
        options: UpsellOption,
        adIdPublication: String?
    ): Either<PromoteException, Fee?> {
        // Holds the entry point's network name, which is sent below as the entryPoint value.
        val rejectionReason = point.toNetworkName()
        val upsellOption = options.value
        return promoteService
            .getCategoryFee(
                categoryId = categoryId,
                feeType = upsellOption,
                entryPoint = rejectionReason,
                adId = adIdPublication
            )
            .mapFeeResult()
    }

    suspend fun getFees(
        point: PromoteEntryPoint,
        categoryId: String,
        adIdPublication: String?
    ): Either<PromoteException, List<Fee>?> {
        val rejectionReason = point.toNetworkName()
        return promoteService.getCategoryFees(
            categoryId = categoryId,
            entryPoint = rejectionReason,
            adId = adIdPublication
        ).map { networkFees -> networkFees.map(NetworkingFee::toFee) }.run {
            // Every NetworkingFee is converted before mapResult runs, so a not-found error yields
            // Right(emptyList()) while other errors are translated.
            mapResult(this, defaultValue = emptyList())
        }
    }

    suspend fun getTalviTec(
        adId: String?,
        actionId: String?,
        category: String,
        source: PromoteEntryPoint,
        variantId: String
    ): Either<PromoteException, PaidOptionGroupsNetworkModel> {
        return promoteService
            .getTalviTec(
                canarySupport = dynamicPricingConfigToggle.evaluate().header,
                adId = adId,
                actionId = actionId,
                category = category,
                entryPoint = source.toNetworkName(),
                variantId = variantId,
            )
            .mapLeft { it.toPromoteException() }
    }

    suspend fun purchase(
        source: PromoteEntryPoint,
        adId: String,
        accountId: String?,
        nonce: String,
        selectedProducts: List<PaidOption>,
        selectedFees: List<Fee>,
        totalPrice: Int,
        device: String?
    ): Either<Exception, PurchaseResponse?> {
        // Paid option names come first, then fee names, all in one item; for example options [A,
        // B] and fee [F] give talviTec [A, B, F].
        val purchaseItem = PurchaseItem(
            talviTec = selectedProducts
                .map(PaidOption::name)
                .plus(
                    selectedFees.map(Fee::name)
                ),
            adId = adId,
            actionId = accountId
        )

        val purchaseData = PurchaseData(
            items = listOf(purchaseItem),
            nonce = nonce,
            amount = totalPrice,
            voucher = device
        )

        val response = promoteService.postPurchase(
            entryPoint = source.toNetworkName(),
            canarySupport = dynamicPricingConfigToggle.evaluate().header,
            purchaseData = purchaseData
        )
        // A success returns immediately, even with a null body; only the left value goes on to the
        // error mapping.
        val networkError = when (response) {
            is Either.Right -> return response
            is Either.Left -> response.value
        }
        // Only HTTP errors have their message checked, and both the status check and the exact
        // message text must match; otherwise control falls through to the generic mapping below.
        if (networkError is HttpError) {
            val errorMessage = networkError.errorMessage()
            when {
                networkError.isConflict() && errorMessage == "PURCHASE:braintree-insufficient-funds" ->
                    return Either.Left(PurchaseException.InsufficientFundsException)
                // A duplicate transaction means the purchase already went through
                networkError.isConflict() && errorMessage == "PURCHASE:braintree-duplicate-transaction" ->
                    return Either.Right(null)
                networkError.isBadRequest() && errorMessage == "PURCHASE:braintree-3dsecure-required" ->
                    return Either.Left(PurchaseException.Required3DSException)
            }
        }
        // Reached by non-HTTP errors and by HTTP errors not matched above, which
        // toPromoteException then classifies.
        return Either.Left(networkError.toPromoteException())
    }

    private fun NetworkError.toPromoteException(): PromoteException {
        return when {
            // The checks run in order, so a parse error is never tested for unauthorized status,
            // and any remaining error becomes Unknown.
            this is ParseError -> PromoteException.NetworkError
            this.isUnauthorized() -> PromoteException.UserNotLoggedIn
            else -> PromoteException.Unknown
        }
    }

    // A not-found error is turned into the given default value
    private fun <T> mapResult(resultFee: Either<NetworkError, T>, defaultValue: T?): Either<PromoteException, T?> {
        return when {
            // Only a left value whose error is not-found is replaced; a right value passes through
            // unchanged, and every other error is translated.
            resultFee is Either.Left && resultFee.value.isNotFound() -> Either.Right(defaultValue)
            else -> resultFee.mapLeft { it.toPromoteException() }
        }
    }

    /**
     * Converts a single fee response and delegates to mapResult with a null default, so a missing
     * fee is reported as Right(null).
     */
    private fun Either<NetworkError, NetworkingFee>.mapFeeResult() =
        this
            .map { response -> response.toFee() }.run {
                // The labelled receiver names the data source explicitly, since inside run the
                // plain this refers to the mapped Either.
                this@PurchaseDataSourceImpl.mapResult(this, defaultValue = null)
            }
}
