/*
 * Declares suspending payout and transfer-method calls, each returning Either with a
 * TransactionException on failure. Some are keyed by transaction id, some by apartmentSuiteId, and
 * some take no argument. A Unit result only signals that the call succeeded.
 */
package transactions

import app.core.Either
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.api.common.payment.Banks
import it.subito.transactions.api.common.payment.PricesData
import payment.form.AccountType
import it.subito.transactions.api.common.payment.DeactivateTransferMethod
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.api.common.payment.SelectedTransferMethod
import payment.form.PurchaseData

interface PayoutService {
    /**
     * This is the only call that takes a CheckoutFlow, and it yields PricesData on success.
     */
    suspend fun activateTransferMethod(
        checkoutFlow: CheckoutFlow,
        transactionId: String,
    ): Either<TransactionException, PricesData>

    suspend fun requestPayout(apartmentSuiteId: String, payoutUser: PayoutUser): Either<TransactionException, Unit>
    suspend fun getTransferMethods(apartmentSuiteId: String): Either<TransactionException, PayoutUser>
    suspend fun getTransferMethod(transactionId: String): Either<TransactionException, AccountType>
    suspend fun deactivateTransferMethod(transactionId: String, deactivateTransferMethod: DeactivateTransferMethod): Either<TransactionException, Unit>
    /**
     * Both this and getPayouts return a String, not a typed model.
     */
    suspend fun getPayoutUsers(): Either<TransactionException, String>
    suspend fun selectTransferMethod(
        apartmentSuiteId: String,
        selectTransferMethod: SelectedTransferMethod,
    ): Either<TransactionException, Unit>

    /**
     * It takes no id, so the selection is not tied to any apartmentSuiteId or transaction passed
     * in.
     */
    suspend fun getSelectedTransferMethod(): Either<TransactionException, Banks>
    suspend fun getPayouts(): Either<TransactionException, String>
    suspend fun startTransaction(purchaseData: PurchaseData): Either<TransactionException, Unit>
}
