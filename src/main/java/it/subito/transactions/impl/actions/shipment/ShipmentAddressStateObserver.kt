/*
 * Reacts to one-shot events from the shipment address model. It opens the post-code autocomplete
 * sheet, returns an updated address to the previous screen, or closes the screen. Each event is
 * consumed on delivery, so it is acted on once.
 */
package it.subito.transactions.impl.actions.shipment

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl

internal class ShipmentAddressStateObserver(
    private val fragment: ShipmentAddressFragment,
) : Observer<OneShotValue<ShipmentAddressEvent>> {

    override fun onChanged(oneShot: OneShotValue<ShipmentAddressEvent>) {
        // When consume yields null, there is nothing to act on and the observer returns without
        // doing anything.
        when (val event: ShipmentAddressEvent? = oneShot.consume()) {
            null -> return
            is ShipmentAddressEvent.ShowTownPickerBottomSheet -> {
                // Fails early when the factory has not been injected yet
                fragment.cityAutocomplete
                // The event's city and province become the sheet's arguments, and the sheet is
                // shown on the child fragment manager under a fixed tag.
                AutocompletePostCodeFragmentImpl().apply {
                    arguments = bundleOf(
                        "city" to event.city,
                        "province" to event.province,
                    )
                    show(
                        fragment.childFragmentManager,
                        "autocomplete-postcode-fragment"
                    )
                }
            }

            is ShipmentAddressEvent.AddressUpdated -> {
                val updatedAddress = event.userAddress
                // The result is set under OnAddressUpdated before leaving, so the previous screen
                // can read it. If nothing is left on the back stack to pop, the hosting activity
                // is finished instead.
                fragment.setFragmentResult(
                    "OnAddressUpdated",
                    bundleOf("updatedAddress" to updatedAddress)
                )
                if (fragment.findNavController().popBackStack().not()) {
                    fragment.requireActivity().finish()
                }
            }

            // Close leaves the screen the same way but sets no result.
            ShipmentAddressEvent.Close -> {
                if (fragment.findNavController().popBackStack().not()) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }
}
