/*
 * Completes a validated state from CyviRelContract.State by starting one async load per missing
 * field in the caller's CoroutineScope, so the loads run concurrently and are then awaited into a
 * ValidState. Fields already in the input are reused as they are. Rates are always left null, and
 * the voucher is passed through from the input.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.billing.BillingInfoStatus
import it.subito.arrow.utils.getOrThrow
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal data class ExecuteShippingValidation(
    private val input: CyviRelContract.State,
    private val useCase: CyviRelFinalizeActionImpl,
) {
    // Values already present in the state are reused; missing ones are loaded in parallel.
    suspend fun CoroutineScope.validate(): CyviRelValidationUseCase.ValidState {
        // getOrThrow makes a failed price load throw at await, failing validate as a whole.
        val prices = async {
            input.prices ?: useCase.paymentRepository.activateTransferMethod(
                useCase.kind,
                useCase.name,
            ).getOrThrow()
        }
        // getOrNull makes a failed transaction lookup yield a null adInfo, not an error; billing
        // info and address behave the same way.
        val adInfo = async {
            input.adInfo ?: run {
                useCase.getTransactionUseCase.process(
                    GetTransactionUseCase.Input(transactionType = useCase.kind, transactionId = useCase.name)
                ).getOrNull()?.adInfo
            }
        }
        val billingInfo = async {
            input.billingInfo ?: run {
                useCase.billingInfoInteractor
                    .loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO)
                    .getOrNull()
            }
        }
        val userAddress = async {
            input.userAddress ?: run {
                useCase.addressRepository.removeAddress(useCase.buttonLabel).getOrNull()
            }
        }
        // Like prices, a failed payouts load throws through getOrThrow.
        val nonce = async {
            input.nonce ?: run {
                useCase.paymentRepository.getPayouts().getOrThrow()
            }
        }

        // Each await suspends until its load finishes, so the state is built only after every
        // launched load has completed.
        return CyviRelValidationUseCase.ValidState(
            rates = null,
            prices = prices.await(),
            billingInfo = billingInfo.await(),
            userAddress = userAddress.await(),
            nonce = nonce.await(),
            voucher = input.voucher,
            adInfo = adInfo.await(),
        )
    }
}
