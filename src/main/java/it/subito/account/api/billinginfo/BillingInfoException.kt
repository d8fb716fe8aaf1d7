/*
 * Closed set of billing-info failures. The private constructor keeps every subtype here, and only
 * ValidationError carries data.
 */
package it.subito.account.api.billinginfo


sealed class BillingInfoException private constructor() : Exception() {
    object NetworkError : BillingInfoException()

    object ConflictPecSdi : BillingInfoException()

    object Unknown : BillingInfoException()

    data class ValidationError(val billingInfoValidationError: app.billing.ValidationError) : BillingInfoException()
}
