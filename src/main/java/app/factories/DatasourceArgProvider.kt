/*
 * Dagger factory that pulls a value out of the screen object the provider supplies, picked by
 * caseIndex: a string argument from a range or order-by selection fragment, the integration scope
 * of TrxActivity, or a DeepLink from SyvoNexFragmentImpl's arguments. Each branch casts the
 * provider's value to its expected class, so both constructor parameters have to agree.
 */
package app.factories

import ads2.Category2
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl
import it.subito.syvonex.impl.utils.DeepLink
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.transactions.impl.TrxActivity

class DatasourceArgProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    /**
     * Indexes 0 to 2 are fixed; any other value reads the deep link from SyvoNexFragmentImpl.
     */
    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = provider.get() as RangeSelectionBottomSheetDialogFragmentImpl
            // An absent "maxDatasource" yields the empty string rather than null.
            val string = fragment.requireArguments().getString("maxDatasource", "")
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        1 -> {
            val fragment: Fragment = provider.get() as OrderBySelectionFragmentImpl
            // Defaults to the all-categories id when "currentCategory" is missing.
            val string = fragment.requireArguments().getString("currentCategory", Category2.TUTTE_LE_CATEGORIE.id)
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        2 -> {
            val activity = provider.get() as TrxActivity
            val state = activity.integrationScope
            // Throws NullPointerException if the activity has no integrationScope.
            dagger.internal.Preconditions.checkNotNullFromProvides(state)
            state
        }
        else -> {
            val fragment: Fragment = provider.get() as SyvoNexFragmentImpl
            val bundle = fragment.requireArguments()
            // The typed lookup only exists from API 33 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("DEEP_LINK_KEY", DeepLink::class.java)
            } else {
                // The safe cast turns a parcelable of another type into null, and this branch
                // returns null without a not-null check when the key is absent.
                bundle.getParcelable<Parcelable>("DEEP_LINK_KEY") as? DeepLink
            }
        }
    }
}
