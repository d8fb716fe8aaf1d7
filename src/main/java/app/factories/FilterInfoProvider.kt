/*
 * Resolves one of two dependencies from a fragment provider, chosen by id. Id 0 gives the
 * "description" argument of the filter info bottom sheet. Any other id gives the flow model of the
 * RenbeToActivity that hosts a QuasaRenTwoFragment.
 */
package app.factories

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl

// The id selects which dependency this provider returns.
class FilterInfoProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {
    override fun get(): Any? = when (id) {
        0 -> {
            val fragment = provider.get() as FilterInfoBottomSheetDialogFragmentImpl
            val args = fragment.requireArguments()
            // A missing key yields the empty string, so the null check passes when there is no
            // description. requireArguments throws if the fragment has no arguments.
            val description: String = args.getString("description", "")
            Preconditions2.checkNotNull(description)
            description
        }
        else -> {
            // requireActivity throws if the fragment is not attached, and the cast fails if the
            // host is not a RenbeToActivity.
            val fragment = provider.get() as QuasaRenTwoFragment
            (fragment.requireActivity() as RenbeToActivity).getFlowModel()
        }
    }
}
