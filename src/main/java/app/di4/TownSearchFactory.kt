/*
 * Provider that picks one of three objects by `id`, all fed from one supplier. Id 0 returns the
 * database's town-search DAO. Id 1 builds a CriteoBiddingTimeoutToggle. Any other id builds a
 * BranoTixAddetailExperiment. The supplier's value is cast to the type the chosen branch needs.
 */
package app.di4

import adv.toggles.CriteoBiddingTimeoutToggle
import app.preconditions.Preconditions2
import app.address.Provider2
import app.provider2.BranoTixAddetailExperiment
import app.util2.Supplier
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.database.SubitoRoomDatabase

class TownSearchFactory(
    module: Any?,
    private val provider: Supplier<*>,
    val id: Int,
) : Provider2<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val database = provider.get() as SubitoRoomDatabase
                val dao = database.searchTownDao()
                Preconditions2.checkNotNull(dao)
                dao
            }
            // Id 1 needs an IntToggleSource, while the else branch needs a RemoteToggleProvider. A
            // supplier wired for one of these ids fails the cast if used with the other.
            1 -> CriteoBiddingTimeoutToggle(NoOpToggleProvider, provider.get() as IntToggleSource)
            else -> BranoTixAddetailExperiment(NoOpToggleProvider, provider.get() as RemoteToggleProvider)
        }
    }
}
