/*
 * A Dagger factory that takes a fragment from the wrapped provider and returns a value from the
 * fragment's host activity, picking the fragment type by index. Each call to get() reads the host
 * again, so the fragment must already be attached.
 */
package activityprovider

import dagger.internal.Factory
import dagger.internal.Preconditions
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment

class ActivityProvider(
    private val provider: dagger.internal.Provider<*>,
    @JvmField val index: Int,
) : Factory<Any> {

    override fun get(): Any {
        // Only index 0 takes the first branch. Any other index expects an QuasaRenTwoFragment, and
        // a different type fails the cast.
        return when (index) {
            0 -> {
                val fragment = provider.get() as BuyerPurchaseCancellationFragment
                // requireActivity throws IllegalStateException on a detached fragment, and a host
                // other than TrxActivity fails the cast.
                val activity = fragment.requireActivity() as TrxActivity
                val scope = activity.integrationScope
                // A null scope throws here instead of reaching the graph.
                Preconditions.checkNotNullFromProvides(scope)
                scope
            }
            else -> {
                val fragment = provider.get() as QuasaRenTwoFragment
                fragment.requireActivity() as RenbeToActivity
            }
        }
    }
}
