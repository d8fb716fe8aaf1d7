/*
 * One-off side effects emitted by the shipment address model. AddressUpdated is emitted after a
 * successful save, carrying the address marked valid.
 */
package it.subito.transactions.impl.actions.shipment

import it.subito.transactions.api.common.domain.UserAddress
import app.mvi.MviEffect

sealed interface ShipmentAddressEvent : MviEffect {

    data class ShowTownPickerBottomSheet(val city: String,val province: String) : ShipmentAddressEvent

    data class AddressUpdated(val userAddress: UserAddress) : ShipmentAddressEvent

    data object Close : ShipmentAddressEvent
}
