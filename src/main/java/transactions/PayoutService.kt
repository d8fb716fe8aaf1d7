package transactions

import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.payment.DeactivateTransferMethod
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.api.common.payment.SelectedTransferMethod
import payment.form.PurchaseData

/**
 * Setup calls are keyed by apartmentSuiteId, and per-transaction calls by transactionId. The list
 * and selection getters take no key.
 */
interface PayoutService {
    suspend fun activateTransferMethod(
        checkoutFlow: CheckoutFlow,
        transactionId: String,
    ): Result<Unit>

    suspend fun requestPayout(apartmentSuiteId: String, payoutUser: PayoutUser): Result<Unit>
    suspend fun getTransferMethods(apartmentSuiteId: String): Result<Unit>
    suspend fun getTransferMethod(transactionId: String): Result<Unit>
    /**
     * Deactivation needs both the transaction id and a DeactivateTransferMethod body.
     */
    suspend fun deactivateTransferMethod(transactionId: String, deactivateTransferMethod: DeactivateTransferMethod): Result<Unit>
    suspend fun getPayoutUsers(): Result<Unit>
    suspend fun selectTransferMethod(
        apartmentSuiteId: String,
        selectTransferMethod: SelectedTransferMethod,
    ): Result<Unit>

    suspend fun getSelectedTransferMethod(): Result<Unit>
    suspend fun getPayouts(): Result<Unit>
    /**
     * Takes PurchaseData rather than separate ids.
     */
    suspend fun startTransaction(purchaseData: PurchaseData): Result<Unit>
}
