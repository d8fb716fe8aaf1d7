/*
 * Pairs a string resource id for an error message with the key of the field it belongs to.
 */
package it.subito.settings.billinginfo.impl

import androidx.annotation.StringRes

internal data class BillingInfoFieldError(
    @StringRes val errorRes: Int,
    val field: String,
)
