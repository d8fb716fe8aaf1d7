package navigation

import app.address.FragmentProvider
import app.preconditions.Preconditions2
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.close.request.TorveToRequestFragment

/**
 * The merged provider that the dispute cancel page's injector (`TorveToRequestInjector`) names with case 0: the
 * page's flow, the integration scope of the TrxActivity that hosts it.
 */
class NavigatorProvider(
    private val fragmentProvider: FragmentProvider<*>,
    // Selects which binding get() provides; the injector names only case 0.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val fragment = fragmentProvider.get() as TorveToRequestFragment
        // The host activity must be a TrxActivity, or this cast throws.
        val integrationScope = (fragment.requireActivity() as TrxActivity).integrationScope
        Preconditions2.checkNotNull(integrationScope)
        return integrationScope
    }
}
