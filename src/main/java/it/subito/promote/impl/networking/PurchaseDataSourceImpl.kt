package it.subito.promote.impl.networking

import app.core.Either
import arrow.core.left
import arrow.core.recover
import arrow.core.right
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

class PurchaseDataSourceImpl @Inject constructor(
    private val promoteService: PromoteApi,
    private val dynamicPricingConfigToggle: DynamicPricingToggle,
) : PromoteDataSource {

    override suspend fun getPublicationFee(
        adId: String,
    ): Either<PromoteException, Fee?> {
        return promoteService.getPublicationFee(adId = adId).mapFeeResult()
    }

    suspend fun getBraintreeToken(): Either<PromoteException, String> {
        // Unlike the fee calls, a not-found error here has no default and becomes a failure.
        return promoteService.getPurchaseToken().fold(
            { it.toPromoteException().left() },
            { it.value.right() }
        )
    }

    suspend fun getFee(
        point: PromoteEntryPoint,
        categoryId: String,
        options: UpsellOption,
        adIdPublication: String?
    ): Either<PromoteException, Fee?> {
        val rejectionReason = toNetworkName(point = point)
        val upsellOption = options.value
        return promoteService
            .getCategoryFee(
                categoryId = categoryId,
                upsellOption = upsellOption,
                rejectionReason = rejectionReason,
                adId = adIdPublication
            )
            .mapFeeResult()
    }

    suspend fun getFees(
        point: PromoteEntryPoint,
        categoryId: String,
        adIdPublication: String?
    ): Either<PromoteException, List<Fee>?> {
        val rejectionReason = toNetworkName(point = point)
        return promoteService.getCategoryFees(
            categoryId = categoryId,
            rejectionReason = rejectionReason,
            adId = adIdPublication
        ).fold(
            { it.left() },
            { networkFees -> networkFees.map(NetworkingFee::toFee).right() }
        ).run {
            // A not-found response yields an empty list instead of an error.
            mapResult(this, defaultValue = emptyList())
        }
    }

    suspend fun getTalviTec(
        category: String?,
        adId: String?,
        adType: String,
        source: PromoteEntryPoint,
        subcategoryId: String
    ): Either<PromoteException, List<PaidOption>> {
        return promoteService
            .getTalviTec(
                priceConfig = dynamicPricingConfigToggle.evaluate().header,
                category = category,
                adId = adId,
                adType = adType,
                source = toNetworkName(point = source),
                subcategoryId = subcategoryId,
            )
            .fold(
                { it.toPromoteException().left() },
                { talviTec -> talviTec.right() }
            )
    }

    /**
     * The Left side holds either a PurchaseException or a PromoteException, so it is typed as Any.
     * Right(null) marks a duplicate transaction.
     */
    suspend fun purchase(
        source: PromoteEntryPoint,
        adId: String,
        accountId: String?,
        nonce: String,
        selectedProducts: List<PaidOption>,
        selectedFees: List<Fee>,
        totalPrice: Int,
        device: String?
    ): Either<Any, Unit?> {
        // All product names come first, then all fee names, and they go into one item for this ad.
        val purchaseItem = PurchaseItem(
            selectedProducts
                .map(PaidOption::name)
                .plus(
                    selectedFees.map(Fee::name)
                ),
            adId = adId,
            accountId = accountId
        )

        val purchaseData = PurchaseData(
            items = listOf(purchaseItem),
            nonce = nonce,
            amount = totalPrice,
            voucher = device
        )

        // The price-config header is read from the toggle on every call rather than kept from the
        // constructor.
        return promoteService.postPurchase(
            source = toNetworkName(point = source),
            priceConfig = dynamicPricingConfigToggle.evaluate().header,
            body = purchaseData
        ).recover { networkError ->
            if (networkError is HttpError) {
                val errorMessage = networkError.errorMessage()
                when {
                    // Only these exact status and message pairs get a specific outcome. Any other
                    // HttpError falls through to the generic mapping below.
                    networkError.isConflict() && errorMessage == "PURCHASE:braintree-insufficient-funds" ->
                        raise(PurchaseException.InsufficientFundsException)
                    // A duplicate transaction means the purchase already went through
                    networkError.isConflict() && errorMessage == "PURCHASE:braintree-duplicate-transaction" ->
                        return Either.Right(null)
                    networkError.isBadRequest() && errorMessage == "PURCHASE:braintree-3dsecure-required" ->
                        raise(PurchaseException.Required3DSException)
                }
            }
            // Unmatched errors, including HttpErrors with other messages, become NetworkError,
            // UserNotLoggedIn or Unknown.
            raise(networkError.toPromoteException())
        }
    }

    /**
     * ParseError is checked before unauthorized. Everything that is neither becomes Unknown.
     */
    private fun NetworkError.toPromoteException(): PromoteException {
        return when {
            this is ParseError -> PromoteException.NetworkError
            this.isUnauthorized -> PromoteException.UserNotLoggedIn
            else -> PromoteException.Unknown
        }
    }

    // A not-found error is turned into the given default value
    private fun <T> mapResult(resultFee: Either<NetworkError, T>, defaultValue: T?): Either<PromoteException, T?> {
        return resultFee
            .fold(
                { error ->
                    when {
                        // A not-found error becomes a success holding defaultValue. All other
                        // errors stay failures and are mapped afterwards.
                        error.isNotFound -> defaultValue.right()
                        else -> error.left()
                    }
                },
                { it.right() })
            .fold(
                { it.toPromoteException().left() },
                { it.right() }
            )
    }

    /**
     * A missing fee, signalled by not-found, yields Right(null) instead of an error.
     */
    private fun Either<NetworkError, NetworkingFee>.mapFeeResult() =
        this
            .fold(
                { it.left() },
                { response -> response.toFee().right() }
            ).run {
                this@PurchaseDataSourceImpl.mapResult(this, defaultValue = null)
            }
}
