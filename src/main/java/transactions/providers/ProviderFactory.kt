/*
 * Provides a value pulled from the fragment that fragmentProvider returns, fetched again on each
 * get call. When type is 0, get returns the integrationScope of the TrxActivity hosting a
 * SellerConfirmShipmentFragment. Any other type returns the SearchMode filter origin stored in a
 * RangeSelectionBottomSheetDialogFragmentImpl's arguments. The result is cast to T without a
 * check, so each caller must pair type with the matching T.
 */
package transactions.providers

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.factories.IntentBundleReader
import android.os.Build
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment
import search.SearchMode

/**
 * A [Provider2<*>] whose [get] returns a value taken from the fragment supplied by [fragmentProvider];
 * [type] selects which value is provided.
 */
class ProviderFactory<T>(
    private val fragmentProvider: FragmentProvider<*>,
    val type: Int
) : Provider2<T> {

    /**
     * The final cast is unchecked, so a type and T mismatch surfaces only where the caller uses
     * the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (type) {
        0 -> {
            // Throws ClassCastException if the provided fragment is of another class;
            // requireActivity also throws when the fragment is not attached.
            val fragment = fragmentProvider.get() as SellerConfirmShipmentFragment
            val trxActivity = fragment.requireActivity() as TrxActivity
            val value = trxActivity.integrationScope
            Preconditions2.checkNotNull(value)
            value
        }
        else -> {
            val fragment = fragmentProvider.get() as RangeSelectionBottomSheetDialogFragmentImpl
            // requireArguments throws IllegalStateException if the fragment was created without
            // arguments.
            val arguments = fragment.requireArguments()
            // On API 33 and above, IntentBundleReader reads the value; below that, the deprecated
            // getSerializable reads the "filterOrigin" key, and as? yields null when the value is
            // absent or is not a SearchMode.
            val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentBundleReader.getFilterOrigin(arguments)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("filterOrigin") as? SearchMode
            } ?: SearchMode.Default
            Preconditions2.checkNotNull(value)
            value
        }
    } as T
}
