package presenter

import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment

/**
 * The merged provider that the positive thank-you page's injector (`TorveToPositiveTYPInjector`) names with case 0:
 * the page's flow, the integration scope of the TrxActivity that hosts it.
 */
class PresenterProvider(
    private val provider: dagger.internal.Provider<*>,
    // Selects which binding get() provides; the injector names only case 0.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    override fun get(): Any? {
        val fragment = provider.get() as TorveToPositiveTYPFragment
        // The host activity must be a TrxActivity, or this cast throws.
        return (fragment.requireActivity() as TrxActivity).integrationScope
    }
}
