/*
 * Assembles the validation state for the payment-finalize step by starting five lookups
 * concurrently inside one coroutineScope and then waiting for all of them. Values such as kind,
 * name and buttonLabel come from the delegated IntegrationState, so they reflect whatever that
 * scope holds when process runs. Failures are treated differently: the transaction, address and
 * billing lookups fall back to null, while the wallet and nonce lookups go through getOrThrow. An
 * exception from any child cancels the other lookups and propagates out of process.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.billing.BillingInfoRepository
import app.billing.BillingInfoStatus
import app.integration.IntegrationState
import it.subito.arrow.utils.getOrThrow
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import transactions.PayoutService
import transactions.TransactionAddressService

/**
 * Builds ValidState from five parallel lookups keyed by the flow's transaction (its kind and id).
 */
internal class CyviRelFinalizeActionImpl(
    val addressRepository: TransactionAddressService,
    val billingInfoInteractor: BillingInfoRepository,
    val paymentRepository: PayoutService,
    val getTransactionUseCase: GetTransactionUseCase,
    private val integrationScope: IntegrationState,
) : CyviRelValidationUseCase,
    IntegrationState by integrationScope {

    override suspend fun process(
        state: CyviRelContract.State,
    ): CyviRelValidationUseCase.ValidState {
        return coroutineScope {
            val getTransactionDeferred = async {
                getTransactionUseCase.process(GetTransactionUseCase.Input(kind, name))
            }

            val getAddressDeferred = async {
                addressRepository.removeAddress(buttonLabel)
            }

            val getBillingInfoDeferred = async {
                billingInfoInteractor.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO).getOrNull()
            }

            val getWalletInfoDeferred = async {
                paymentRepository.activateTransferMethod(kind, name).getOrThrow()
            }

            val getNonceDeferred = async {
                // A nonce already in the state skips the network call, so getPayouts runs only
                // when state.nonce is null.
                state.nonce ?: paymentRepository.getPayouts().getOrThrow()
            }

            // Awaiting in this order does not serialise the work, because all five lookups are
            // already running; the first await that meets a failure rethrows it.
            val addressResult = getAddressDeferred.await()
            val billingInfoResult = getBillingInfoDeferred.await()
            val walletInfoResult = getWalletInfoDeferred.await()
            val nonceResult = getNonceDeferred.await()
            val getTransactionResult = getTransactionDeferred.await()

            // rates is always null here, and shipping and ad info both come from the same
            // transaction result, so a failed transaction lookup leaves both null instead of
            // failing the state.
            CyviRelValidationUseCase.ValidState(
                addressInfo = getTransactionResult.getOrNull()?.shippingInfo,
                rates = null,
                prices = walletInfoResult,
                billingInfo = billingInfoResult,
                userAddress = addressResult.getOrNull(),
                nonce = nonceResult,
                voucher = state.voucher,
                adInfo = getTransactionResult.getOrNull()?.adInfo
            )
        }
    }
}
