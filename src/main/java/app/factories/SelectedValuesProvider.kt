/*
 * Resolves one of two dependencies by id. Id 0 gives the "selectedValue" list of the
 * multiple-selection sheet. Any other id gives the integration scope of the TrxActivity that hosts
 * a ShipmentAddressFragment.
 */
package app.factories

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment

// The id selects which dependency this provider returns.
class SelectedValuesProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {

    override fun get(): Any? = when (id) {
        0 -> {
            val fragment = provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl
            // A missing "selectedValue" list becomes an empty list, so id 0 never returns null.
            val selectedValues: List<String> =
                fragment.requireArguments().getStringArrayList("selectedValue") ?: emptyList()
            Preconditions2.checkNotNull(selectedValues)
            selectedValues
        }
        else -> {
            val fragment = provider.get() as ShipmentAddressFragment
            // requireActivity throws if the fragment is detached, and the cast needs the host to
            // be a TrxActivity.
            val scope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkNotNull(scope)
            scope
        }
    }
}
