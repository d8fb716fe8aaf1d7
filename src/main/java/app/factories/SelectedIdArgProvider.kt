/*
 * Dagger factory that, by caseIndex, reads the nullable "maxSelectedId" string from a range bottom
 * sheet, turns an order-by fragment's "currentOrderBy" key into a SortOrder, or returns the
 * integration scope of the TrxActivity hosting SellerConfirmReturnFragment. Each branch casts the
 * provider's value, so the provider must supply the screen that index expects.
 */
package app.factories

import androidx.fragment.app.Fragment
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment
import search3.SortOrder

class SelectedIdArgProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = provider.get() as RangeSelectionBottomSheetDialogFragmentImpl
            // Returns null when the key is missing; no default or not-null check applies.
            fragment.requireArguments().getString("maxSelectedId")
        }
        1 -> {
            val fragment: Fragment = provider.get() as OrderBySelectionFragmentImpl
            val string = fragment.requireArguments().getString("currentOrderBy")
            // A missing key maps to DateDesc: with no "currentOrderBy" argument the call below
            // becomes SortOrder.fromKey(SortOrder.DateDesc.key).
            val key = string ?: SortOrder.DateDesc.key
            val sortOrder = SortOrder.fromKey(key)
            dagger.internal.Preconditions.checkNotNullFromProvides(sortOrder)
            sortOrder
        }
        else -> {
            val fragment: Fragment = provider.get() as SellerConfirmReturnFragment
            val activity = fragment.requireActivity()
            val state = (activity as TrxActivity).integrationScope
            dagger.internal.Preconditions.checkNotNullFromProvides(state)
            state
        }
    }
}
