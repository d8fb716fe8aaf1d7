/*
 * Exception holding only a caller-supplied message, which may be null.
 */
package it.subito.settings.billinginfo.api

class UnhandledBillingInfoEntryPointException(
    message: String?,
) : Exception(message)
