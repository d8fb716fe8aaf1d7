/*
 * Models billing-info failures as a closed set: three singleton cases, plus one case that wraps a
 * billing ValidationError.
 */
package it.subito.settings.billinginfo.api


public sealed class BillingInfoException : Exception() {
    public object ConflictPecSdi : BillingInfoException()
    public object NetworkError : BillingInfoException()
    public object Unknown : BillingInfoException()
    public data class ValidationError(
        val billingInfoValidationError: app.billing.ValidationError,
    ) : BillingInfoException()
}
