package navigation

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import androidx.fragment.app.Fragment
import it.subito.transactions.impl.TrxActivity

/**
 * The merged provider that the dispute cancel page's injector (`TorveToRequestInjector`) names with case 0, and the
 * shipment tracking page's (`TrackShipmentInjector`) as `FragmentHelperFactory`: the page's flow, the integration scope
 * of the TrxActivity that hosts it.
 */
class NavigatorProvider(
    private val fragmentProvider: FragmentProvider<*>,
    // Selects which binding get() provides; the injector names only case 0.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val fragment = fragmentProvider.get() as Fragment
        // The host activity must be a TrxActivity, or this cast throws.
        val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
        Preconditions2.checkNotNull(integrationScope)
        return integrationScope
    }
}
