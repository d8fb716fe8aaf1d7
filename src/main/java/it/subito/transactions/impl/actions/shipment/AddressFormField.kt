/*
 * Holds one address form field's text, optional extra text, error message, and optional change or
 * click handlers.
 */
package it.subito.transactions.impl.actions.shipment

import androidx.compose.runtime.Immutable

@Immutable
internal data class AddressFormField(
    val value: String,
    val extraValue: String = "",
    val onChange: ((String) -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
    val error: String?
)
