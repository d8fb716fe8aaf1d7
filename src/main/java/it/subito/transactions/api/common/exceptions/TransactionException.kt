/*
 * Lists the failures a transaction flow can raise as one sealed exception type, so a when over it
 * can be exhaustive. Most cases are singletons; three others carry a session token, a conflict
 * cause or payment form field errors.
 */
package it.subito.transactions.api.common.exceptions

import payment.form.FieldError

/**
 * The constructor passes no message or cause, so a failure is identified only by its subclass and
 * any fields it carries.
 */
sealed class TransactionException : Exception() {
    data class TwoFactorAuthRequired(val sessionToken: String?) : TransactionException()
    data class Conflict(val causedBy: String) : TransactionException()

    data object NetworkError : TransactionException()
    data object UserNotLoggedIn : TransactionException()
    data object ShippingAddressNotFound : TransactionException()
    data object PickupInfoNotFound : TransactionException()
    data object PayoutAccountNotFound : TransactionException()
    data object PaymentDuplicateTransactionError : TransactionException()
    data object PaymentInvalidPaymentMethodError : TransactionException()
    data object PaymentBadRequestError : TransactionException()
    data object PaymentProcessorUnavailableError : TransactionException()
    data object Payment3DSRequiredError : TransactionException()
    data object InternalServerError : TransactionException()
    data object BadGateway : TransactionException()
    data object Invalid2FAToken : TransactionException()
    data object Unknown : TransactionException()
    data object NotFound : TransactionException()

    /**
     * The given ArrayList is exposed through a read-only List type, and equality, hash and text
     * are defined by its contents, because Exception on its own compares by identity.
     */
    class InvalidFields(fields: ArrayList<FieldError>) : TransactionException() {
        val fields: List<FieldError> = fields

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InvalidFields) return false
            return fields == other.fields
        }

        override fun hashCode(): Int = fields.hashCode()

        override fun toString(): String = "InvalidFields(fields=$fields)"
    }
}
