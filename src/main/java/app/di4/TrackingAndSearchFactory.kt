/*
 * Provider that picks one of four objects by `id` from one supplier. Id 0 returns the database's
 * search-text DAO. Id 1 builds an audience-extension repository over a service. Id 2 builds a
 * content-URL toggle, and any other id builds a beta-tester toggle. Each branch casts the
 * supplier's value to the type it needs, so a mismatch throws ClassCastException.
 */
package app.di4

import ad.toggles.BetaTesterToggle
import adv.toggles.ContentUrlToggle
import app.preconditions.Preconditions2
import app.address.Provider2
import app.util2.Supplier
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionModel
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionProvider
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionRepositoryImpl
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionService
import it.subito.database.SubitoRoomDatabase

class TrackingAndSearchFactory(
    module: Any?,
    private val provider: Supplier<*>,
    val id: Int,
) : Provider2<Any> {

    /**
     * The AudienceExtensionProvider is passed in only as the unstored `module` argument, and id is
     * fixed at 1. Instances made here therefore always build the repository, and the supplier must
     * yield an AudienceExtensionService.
     */
    constructor(provider: Supplier<*>, module: AudienceExtensionProvider) : this(module, provider, 1)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val database = provider.get() as SubitoRoomDatabase
                val dao = database.searchTextDao()
                Preconditions2.checkNotNull(dao)
                dao
            }
            // Each get() call creates a fresh AudienceExtensionModel, so separately obtained
            // repositories never share one model.
            1 -> AudienceExtensionRepositoryImpl(
                provider.get() as AudienceExtensionService,
                AudienceExtensionModel(),
            )
            // Id 3 and every id outside 0–2 reach the else branch and get a BetaTesterToggle.
            2 -> ContentUrlToggle(NoOpToggleProvider, provider.get() as RemoteToggleProvider)
            else -> BetaTesterToggle(NoOpToggleProvider, provider.get() as RemoteToggleProvider)
        }
    }
}
