/*
 * Dagger factory that reads one navigation argument from the fragment the provider supplies,
 * choosing by caseIndex: the category id of a range-selection bottom sheet, or the form action
 * from ShipmentAddressFragment's nav args. Each branch casts the provider's value, so a fragment
 * of the wrong type throws ClassCastException.
 */
package app.factories

import ads2.Category2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment
import it.subito.transactions.impl.actions.shipment.ShipmentAddressFragmentArgs

class CategoryArgProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = provider.get() as RangeSelectionBottomSheetDialogFragmentImpl
            // Falls back to the all-categories id when no "category" String is present.
            val string = fragment.requireArguments().getString("category", Category2.TUTTE_LE_CATEGORIE.id)
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        else -> {
            val fragment = provider.get() as ShipmentAddressFragment
            val action = fragment.navArgs<ShipmentAddressFragmentArgs>().value.formAction
            dagger.internal.Preconditions.checkNotNullFromProvides(action)
            action
        }
    }
}
