/*
 * Lists the user actions the shipment address screen sends as MVI ViewIntents; being sealed, a
 * when over them can cover every case.
 */
package it.subito.transactions.impl.actions.shipment

import app.mvi.ViewIntent

internal sealed interface ShipmentAddressViewIntent : ViewIntent {
    /**
     * Each change intent carries the new text for exactly one form field.
     */
    data class NameChange(val newValue: String) : ShipmentAddressViewIntent
    data class SurnameChange(val newValue: String) : ShipmentAddressViewIntent
    data class AddressChange(val newValue: String) : ShipmentAddressViewIntent
    data class NumberChange(val newValue: String) : ShipmentAddressViewIntent
    data class ExtraInfoChange(val newValue: String) : ShipmentAddressViewIntent
    data class PhoneChange(val newValue: String) : ShipmentAddressViewIntent
    data class PostCodeChange(val newValue: String) : ShipmentAddressViewIntent
    data object CityFieldClick : ShipmentAddressViewIntent
    /**
     * City and province arrive together as one pair of values.
     */
    data class CitySelected(val city: String, val province: String) : ShipmentAddressViewIntent
    data object ToolbarButtonClick : ShipmentAddressViewIntent
    data object SaveButtonClick : ShipmentAddressViewIntent
    data object BackButtonClick : ShipmentAddressViewIntent
    data object RetryButtonClick : ShipmentAddressViewIntent
}
