/*
 * Dagger factory that, by caseIndex, reads the "uri" argument of a multiple-selection bottom
 * sheet, the user address from ShipmentAddressFragment's nav args, or the TrackingInfo extra from
 * MakeProOfferActivity's intent. Each branch casts the provider's value to the screen it expects.
 */
package app.factories

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.makeprooffer.api.TrackingInfo
import it.subito.makeprooffer.impl.MakeProOfferActivity
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragmentArgs

class UriArgProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl
            // A missing "uri" gives the empty string.
            val string = fragment.requireArguments().getString("uri", "")
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        1 -> {
            val fragment = provider.get() as ShipmentAddressFragment
            fragment.navArgs<ShipmentAddressFragmentArgs>().value.userAddress
        }
        else -> {
            val activity = provider.get() as MakeProOfferActivity
            // Returns null when the intent has no such extra; the result is not checked.
            activity.intent.getParcelableExtra<TrackingInfo>("EXTRA_TRACKING_INFO")
        }
    }
}
