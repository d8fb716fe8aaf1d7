/*
 * Resolves one of four dependencies by id from a fragment provider. They are the category argument
 * of the multiple-selection sheet, the shipping info from the service points selection nav args,
 * the TrxActivity integration scope for BuyerSaleRefuseFragment, and the InformativeActivity
 * itself.
 */
package app.factories

import ads2.Category2
import adin.di.InformativeModule
import androidx.navigation.NavArgsLazy
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import it.subito.adin.impl.informative.InformativeActivity
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.transactions.di.actions.servicepointsselection.ServicePointsSelectionArgumentsGetter
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragmentArgs

// The id selects which dependency this provider returns.
class TransactionArgsProvider(
    private val provider: FragmentProvider<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {

    /**
     * This constructor ignores the module and fixes id to 3, which falls to the else branch, so
     * get returns the InformativeActivity.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(module: InformativeModule, provider: FragmentProvider<*>) : this(provider, 3)

    override fun get(): Any? = when (id) {
        0 -> {
            val fragment = provider.get() as MultipleSelectionBottomSheetDialogFragmentImpl
            // Without a "category" argument, the id of Category2.TUTTE_LE_CATEGORIE is returned.
            val category: String = fragment.requireArguments()
                .getString("category", Category2.TUTTE_LE_CATEGORIE.id)
            Preconditions2.checkNotNull(category)
            category
        }
        1 -> {
            val fragment = provider.get() as ServicePointsSelectionFragment
            // Builds a new NavArgsLazy from a getter wrapping the fragment and reads value at
            // once. Because the NavArgsLazy is new each time, the navigation args are parsed again
            // on every get call instead of being cached.
            val info = NavArgsLazy(
                ServicePointsSelectionFragmentArgs::class,
                ServicePointsSelectionArgumentsGetter(fragment),
            ).value.shippingInfo
            Preconditions2.checkNotNull(info)
            info
        }
        2 -> {
            val fragment = provider.get() as BuyerSaleRefuseFragment
            // requireActivity throws if the fragment is detached, and the host must be a
            // TrxActivity.
            val scope = (fragment.requireActivity() as TrxActivity).integrationScope
            Preconditions2.checkNotNull(scope)
            scope
        }
        else -> {
            val activity = provider.get() as InformativeActivity
            Preconditions2.checkNotNull(activity)
            activity
        }
    }
}
