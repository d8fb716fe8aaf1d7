/*
 * One row in the city list, flagged when currently selected.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

internal data class SelectableZipCode(
    val province: String,
    val town: String,
    val isSelected: Boolean,
)
