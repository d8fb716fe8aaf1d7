package app.addetail

import app.address.FragmentProvider
import app.address.Provider2
import app.address.Provider2 as SetProvider
import app.callbacks4.ResultListener
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.common.ui.widget.ComponentProvider
import it.subito.listing.ui.home.ListingRouterImpl

// The id selects which dependency this provider returns.
class AdDetailProvider(
    private val provider: Provider2<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {

    /**
     * Any id other than 0 or 1 takes the last branch, and a provider of the wrong type fails the
     * cast with ClassCastException.
     */
    override fun get(): Any? = when (id) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val listeners = (provider as SetProvider<*>).get() as Set<ResultListener>
            // Each call builds a new observer over the current listener set.
            AdDetailLifecycleObserver(listeners)
        }
        1 -> (provider as ComponentProvider).get() as ListingRouterImpl
        else -> {
            // requireActivity throws if the fragment is not attached, and the host must be an
            // RenbeToActivity.
            val fragment = (provider as FragmentProvider<*>).get() as QuasaRenOneFragment
            (fragment.requireActivity() as RenbeToActivity).getFlowModel()
        }
    }
}
