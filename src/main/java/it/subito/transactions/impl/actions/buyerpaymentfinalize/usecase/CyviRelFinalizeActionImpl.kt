package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.billing.BillingInfoRepository
import app.integration.IntegrationState
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import transactions.PayoutService
import transactions.TransactionAddressService

/**
 * Builds ValidState from five parallel lookups keyed by the state's transaction id.
 */
internal class CyviRelFinalizeActionImpl(
    private val addressRepository: TransactionAddressService,
    private val billingInfoInteractor: BillingInfoRepository,
    private val paymentRepository: PayoutService,
    private val getTransactionUseCase: GetTransactionUseCase,
    private val integrationScope: IntegrationState,
) : CyviRelValidationUseCase,
    IntegrationState by integrationScope {

    override suspend fun process(
        state: CyviRelContract.State,
    ): CyviRelValidationUseCase.ValidState {
        // All five lookups start at once. If any of them throws, coroutineScope cancels the others
        // and rethrows from process.
        return coroutineScope {
            val getTransactionDeferred = async {
                getTransactionUseCase.process(GetTransactionUseCase.Input(state.transactionId))
            }

            val getAddressDeferred = async {
                addressRepository.getAddress()
            }

            val getBillingInfoDeferred = async {
                billingInfoInteractor.getBillingInfo()
            }

            val getWalletInfoDeferred = async {
                paymentRepository.getPricesData(state.transactionId)
            }

            val getNonceDeferred = async {
                paymentRepository.getPaymentNonce(state.transactionId, state.paymentCreditCardNonce)
            }

            // The await order does not change concurrency, so the total wait is roughly that of
            // the slowest lookup.
            val addressResult = getAddressDeferred.await()
            val billingInfoResult = getBillingInfoDeferred.await()
            val walletInfoResult = getWalletInfoDeferred.await()
            val nonceResult = getNonceDeferred.await()
            val getTransactionResult = getTransactionDeferred.await()

            // A failed transaction or address lookup leaves the matching fields null through
            // getOrNull. Rates is always null here.
            CyviRelValidationUseCase.ValidState(
                addressInfo = getTransactionResult.getOrNull()?.shippingInfo,
                rates = null,
                prices = walletInfoResult,
                billingInfo = billingInfoResult,
                userAddress = addressResult.getOrNull(),
                nonce = nonceResult,
                voucher = state.selectedVoucherItem,
                adInfo = getTransactionResult.getOrNull()?.adInfo
            )
        }
    }
}
