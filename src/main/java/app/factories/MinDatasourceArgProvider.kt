/*
 * Dagger factory returning, by caseIndex, the "minDatasource" string from a range bottom sheet,
 * the seller type from an order-by fragment's arguments, or the integration component of the
 * TrxActivity hosting SellerConfirmReturnTYPFragment. Each branch casts the provider's value to
 * the screen it expects, so index and provider must match.
 */
package app.factories

import android.os.Build
import androidx.fragment.app.Fragment
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment
import sellertype.SellerType

class MinDatasourceArgProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = provider.get() as RangeSelectionBottomSheetDialogFragmentImpl
            // A missing key yields the empty string.
            val string = fragment.requireArguments().getString("minDatasource", "")
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        1 -> {
            val fragment: Fragment = provider.get() as OrderBySelectionFragmentImpl
            val bundle = fragment.requireArguments()
            // The typed lookup only exists from API 33 on.
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("source", SellerType::class.java)
            } else {
                bundle.getSerializable("source") as? SellerType
            }
            // When "source" is absent or not a SellerType, SellerType.Listing is used instead.
            val sellerType = source ?: SellerType.Listing
            dagger.internal.Preconditions.checkNotNullFromProvides(sellerType)
            sellerType
        }
        else -> {
            val fragment: Fragment = provider.get() as SellerConfirmReturnTYPFragment
            // requireActivity throws if the fragment is not attached, and the cast below throws if
            // the host is not a TrxActivity.
            val activity = fragment.requireActivity()
            val state = (activity as TrxActivity).integrationComponent
            dagger.internal.Preconditions.checkNotNullFromProvides(state)
            state
        }
    }
}
