package transactions

import app.transactions.domain.ReturnReason
import app.transactions.model.CheckoutFlow

interface PaymentService {
    /**
     * Reads take the CheckoutFlow, but createPayment and submitPayment do not.
     */
    suspend fun getOrder(checkoutFlow: CheckoutFlow, orderId: String): Result<Unit>
    suspend fun getPaymentStatus(checkoutFlow: CheckoutFlow, paymentId: String): Result<Unit>
    /**
     * paymentMethodNonce may be null here and in updatePayment. The return URL is required here
     * but nullable on submit.
     */
    suspend fun createPayment(orderId: String, paymentMethodNonce: String?, returnURL: String): Result<Unit>
    suspend fun getPaymentMethods(checkoutFlow: CheckoutFlow, orderId: String): Result<Unit>
    suspend fun updatePayment(checkoutFlow: CheckoutFlow, paymentId: String, paymentMethodNonce: String?): Result<Unit>
    suspend fun submitPayment(orderId: String, userInfo: ReturnReason?, paymentId: String?, returnUrl: String?): Result<Unit>
}
