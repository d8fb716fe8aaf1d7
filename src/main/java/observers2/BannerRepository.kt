package observers2

import app.integration.IntegrationState
import app.tracking.event.Tracker2
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPModelImpl
import javax.inject.Provider

/**
 * The model factory that the positive thank-you page's injector (`TorveToPositiveTYPInjector`) names with case 0: the
 * page's model over the flow and the tracker that it is handed.
 */
class BannerRepository(
    // Selects which binding get() provides; the injector names only case 0.
    val caseIndex: Int,
    private val integrationScopeProvider: Provider<*>,
    private val trackerProvider: Provider<*>
) : Provider<TorveToPositiveTYPModelImpl> {

    override fun get(): TorveToPositiveTYPModelImpl =
        TorveToPositiveTYPModelImpl(integrationScopeProvider.get() as IntegrationState, trackerProvider.get() as Tracker2)
}
