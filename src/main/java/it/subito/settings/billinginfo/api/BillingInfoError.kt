/*
 * Sealed set of billing info failures. Only ValidationError carries data; the other cases are
 * singletons.
 */
package it.subito.settings.billinginfo.api

sealed class BillingInfoError : Exception() {

    data class ValidationError(
        val billingInfoValidationError: app.billing.ValidationError,
    ) : BillingInfoError()

    data object UserNotLoggedIn : BillingInfoError()

    data object ConflictPecSdi : BillingInfoError()

    data object ConnectionError : BillingInfoError()

    data object GenericError : BillingInfoError()
}
