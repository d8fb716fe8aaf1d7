/*
 * Returns one string argument of a fragment, chosen by id: "datasource" from the
 * multiple-selection sheet or "city" from the post code autocomplete fragment.
 */
package app.factories

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl

// The id selects which fragment argument this provider returns.
class SelvoRaArgsProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {
    /**
     * Any id other than 0 reads "city" with no default and no null check, so that branch can
     * return null.
     */
    override fun get(): Any? = when (id) {
        0 -> {
            val fragment = provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl
            // An absent "datasource" argument yields the empty string.
            val dataSource: String = fragment.requireArguments().getString("datasource", "")
            Preconditions2.checkNotNull(dataSource)
            dataSource
        }
        else ->
            (provider.get() as AutocompletePostCodeFragmentImpl)
                .requireArguments().getString("city")
    }
}
