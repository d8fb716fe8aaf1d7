/*
 * Builds a validated checkout state for a full-shipping transaction, reusing values already in the
 * input state and fetching only the missing ones. process reads the user address, then takes the
 * address and ad info from the input or from a transaction lookup, starts three concurrent fetches
 * and awaits them while building the ValidState. kind, name and buttonLabel come from the
 * delegated IntegrationState.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.billing.BillingInfoRepository
import app.billing.BillingInfoStatus
import app.integration.IntegrationState
import app.shipping.address.hasServicePoint
import it.subito.arrow.utils.getOrThrow
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import it.subito.transactions.impl.proximity.domain.BaseRatePrices
import it.subito.transactions.impl.proximity.usecase.GetBaseRatePricesUseCase
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import transactions.PayoutService
import transactions.TransactionAddressService

internal class FullShippingStateValidationUseCase(
    private val addressRepository: TransactionAddressService,
    private val billingInfoInteractor: BillingInfoRepository,
    private val baseRatesUseCase: GetBaseRatePricesUseCase,
    private val paymentRepository: PayoutService,
    private val getTransactionUseCase: GetTransactionUseCase,
    private val integrationScope: IntegrationState
) : CyviRelValidationUseCase,
    IntegrationState by integrationScope {

    override suspend fun process(input: CyviRelContract.State) = coroutineScope {
        // getOrNull turns a failed lookup into a null userAddress instead of aborting.
        val userAddress = addressRepository.removeAddress(buttonLabel).getOrNull()
        // The lookup is skipped only when both values are present; if just one is set, both are
        // replaced by the transaction's values.
        val (addressInfo, adInfo) = if (input.addressInfo != null && input.adInfo != null) {
            input.addressInfo to input.adInfo
        } else {
            // Awaited at once, so this lookup finishes before the concurrent fetches below start.
            async {
                getTransactionUseCase.process(
                        GetTransactionUseCase.Input(kind, name)
                ).getOrThrow().run {
                    shippingInfo to adInfo
                }
            }.await()
        }

        // getOrThrow makes a failure cancel the sibling deferreds and propagate out of process;
        // the result fills prices.
        val deleteEnqueueDeferred = async { paymentRepository.activateTransferMethod(kind, name).getOrThrow() }
        // A failed or empty billing load yields null billingInfo rather than an error.
        val getBillingInfoDeferred = async { input.billingInfo ?: billingInfoInteractor.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO).getOrNull() }
        val noneDeferred = async { input.nonce ?: paymentRepository.getPayouts().getOrThrow() }

        // Deferreds are awaited in argument order, then resolveBaseRates runs after all of them
        // complete.
        CyviRelValidationUseCase.ValidState(
            addressInfo = addressInfo,
            prices = deleteEnqueueDeferred.await(),
            billingInfo = getBillingInfoDeferred.await(),
            userAddress = userAddress,
            nonce = noneDeferred.await(),
            voucher = input.voucher,
            adInfo = adInfo,
            rates = resolveBaseRates(input.rates, addressInfo),
        )
    }

    // Base rates are only fetched for service-point shipments that don't have them yet.
    private suspend fun resolveBaseRates(baseRates: BaseRatePrices?, addressInfo: ShippingInfo?): BaseRatePrices? {
        val isProximity = addressInfo?.hasServicePoint() == true
        val shippingOptionId = addressInfo?.shippingOptionId
        val shippingCarriers = addressInfo?.shippingCarriers

        // Example: a service-point address with option id and carriers but no rates triggers a
        // fetch, whose failure gives null; any other combination returns the input rates
        // unchanged.
        return if (isProximity && shippingOptionId != null && shippingCarriers != null && baseRates == null) {
            baseRatesUseCase.process(GetBaseRatePricesUseCase.Input(
                    optionId = shippingOptionId,
                    carriers = shippingCarriers,
                    trxId = integrationScope.name
            ))
                    .getOrNull()
        } else {
            baseRates
        }
    }
}
