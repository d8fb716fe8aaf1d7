/*
 * Turns a city-picker fragment result into a CitySelected intent dispatched to the shipment
 * address fragment.
 */
package it.subito.transactions.impl.actions.shipment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import it.subito.transactions.impl.actions.shipment.ShipmentAddressViewIntent.CitySelected

class CitySelectionResultListener(private val fragment: ShipmentAddressFragment) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val city = bundle.getString("selectedCity")
        val province = bundle.getString("selectedProvince")
        // The intent is dispatched only when both the city and the province strings are present.
        // The onCitySelection result is cleared in either case, so it is not handled again.
        if (city != null && province != null) {
            fragment.dispatchViewIntent(
                CitySelected(
                    city = city,
                    province = province
                )
            )
        }
        fragment.childFragmentManager.clearFragmentResult(
            "onCitySelection"
        )
    }
}
