package transactions

import reviews.model.Review
import app.transactions.model.CheckoutFlow

/**
 * Each action needs both the CheckoutFlow and the transaction id. submitReview also carries a
 * Review.
 */
interface TransactionRemoteService {
    suspend fun confirmDelivery(checkoutFlow: CheckoutFlow, transactionId: String): Result<Unit>
    suspend fun cancelTransaction(checkoutFlow: CheckoutFlow, transactionId: String): Result<Unit>
    suspend fun submitReview(checkoutFlow: CheckoutFlow, transactionId: String, review: Review): Result<Unit>
    suspend fun reportIssue(checkoutFlow: CheckoutFlow, transactionId: String): Result<Unit>
    suspend fun acceptOffer(checkoutFlow: CheckoutFlow, transactionId: String): Result<Unit>
}
