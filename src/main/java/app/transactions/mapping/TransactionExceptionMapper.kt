/*
 * Translates a NetworkError into a TransactionException by testing branches in order: connectivity
 * first, then HTTP status predicates, each refined by the server's error message or the first
 * error code of the parsed body. The first matching branch wins and anything unmatched becomes
 * Unknown. A conflict with an unrecognised message maps to NotFound, and bad-request and 422
 * bodies go through buildInvalidFieldsException, which turns validation errors into per-field
 * errors.
 */
package app.transactions.mapping

import networking.model.NetworkErrorResponse
import network.ConnectionError as Connectivity
import network.HttpError as Http
import network.NetworkError
import payment.form.FieldError
import it.subito.transactions.api.common.exceptions.TransactionException
import app.network.errorMessage
import app.network.isBadRequest
import app.network.isConflict
import app.network.isForbidden
import app.network.isNotFound
import app.network.isUnauthorized
import app.network.parseError
internal class TransactionExceptionMapper : ErrorMapper {
    /**
     * Order matters: a 403 whose message is not the 2FA one skips the forbidden branch and, unless
     * a later branch matches, ends as Unknown.
     */
    override fun toTransactionException(error: NetworkError): TransactionException = when {
        // Error without network connection
        error is Connectivity -> TransactionException.NetworkError

        // Invalid user for transactions
        error.isUnauthorized() ->
            if (error.errorMessage() == "TRANSACTIONS:invalid-2fa-session-token") {
                // Only this exact message separates an expired 2FA session from a plain
                // not-logged-in 401.
                TransactionException.Invalid2FAToken
            } else {
                TransactionException.UserNotLoggedIn
            }

        // 2FA for transactions required
        error.isForbidden() && error.errorMessage() == "AUTH:2fa-required" ->
            TransactionException.TwoFactorAuthRequired(
                error.parseError()?.firstError?.details?.sessionToken
            )

        // Entity( payout, shipping address, transaction ) not found
        error.isNotFound() -> {
            // The message names the missing entity; any other not-found message falls back to the
            // generic NotFound.
            when (error.errorMessage()) {
                "PAYOUTS:not-found" -> TransactionException.PayoutAccountNotFound
                "ADDRESS:not-found" -> TransactionException.ShippingAddressNotFound
                else -> TransactionException.NotFound
            }
        }

        // Payment and transaction conflicts
        error.isConflict() ->
            when (val it = error.errorMessage()) {
                "PAYMENT:braintree-invalid-method" ->
                    TransactionException.PaymentInvalidPaymentMethodError
                "PAYMENT:braintree-duplicate-transaction" ->
                    TransactionException.PaymentDuplicateTransactionError
                // Transaction additional failure:
                "PAYOUTS:conflict", "TRANSACTIONS:duplicate-accept", "TRANSACTIONS:already-paid" ->
                    TransactionException.Conflict(it)
                else -> TransactionException.NotFound
            }

        // Handle invalid fields if there is an invalid fields list
        error.isBadRequest() -> {
            // A body that cannot be parsed leaves errors null, which buildInvalidFieldsException
            // maps to NotFound.
            val errors = error.parseError()?.errors

            // Only the first error's code picks the payment cases; any other code sends the whole
            // list to field-error conversion.
            when (errors?.firstOrNull()?.errorCode) {
                "PAYMENT:braintree-3dsecure-required" ->
                    TransactionException.Payment3DSRequiredError
                "PAYMENT:bad-request" ->
                    TransactionException.PaymentBadRequestError
                "PAYMENT:braintree-invalid-method" ->
                    TransactionException.PaymentInvalidPaymentMethodError
                else -> errors.buildInvalidFieldsException()
            }
        }

        // Invalid fields
        error is Http && error.code == 422 -> {
            // A 422 is read as a validation failure and converted like the bad-request fallback.
            error.parseError()?.errors.buildInvalidFieldsException()
        }

        // Internal server error
        error is Http && error.code == 500 ->
            TransactionException.InternalServerError

        // Gateway error
        error is Http && error.code == 502 ->
            when {
                // A 502 counts as a payment processor outage only when the first error carries
                // this code; otherwise it is a generic BadGateway.
                error.parseError()?.errors?.firstOrNull()?.errorCode ==
                    "PAYMENT:braintree-processor-unavailable" ->
                    TransactionException.PaymentProcessorUnavailableError

                else ->
                    TransactionException.BadGateway
            }

        // Default exception
        else -> TransactionException.Unknown
    }

    /**
     * Keeps errors whose code is one of the three validation codes and that name a field, with a
     * null description becoming an empty message.
     */
    private fun List<NetworkErrorResponse.ErrorInfo>?.buildInvalidFieldsException() =
        this?.filter {
            // Example: errors with codes "USER:invalid-field" (field set) and
            // "PAYMENT:bad-request" yield InvalidFields holding one FieldError.
            listOf(
                "USER:invalid-field",
                "ADDRESS:invalid-field",
                "TRANSACTIONS:validation-error"
            ).contains(it.errorCode)
        }?.mapNotNull { error ->
            error.fieldName?.let { FieldError(it, error.description.orEmpty()) }
        }?.let {
            // An empty filtered list still produces InvalidFields with no entries; only a null
            // input list reaches NotFound.
            TransactionException.InvalidFields(ArrayList(it))
        } ?: TransactionException.NotFound
}
