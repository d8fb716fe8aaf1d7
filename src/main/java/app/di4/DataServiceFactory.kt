/*
 * Provider that picks what to build from `id`, using a single supplier. Id 0 casts the supplier's
 * value to the Room database and returns its saved-searches DAO. Any other id casts that value to
 * BooleanRemoteToggleProvider and pairs it with NoOpToggleProvider in an
 * AdvTrackLoadingTimeToggle. The supplier must yield the type its id expects, or the cast throws
 * ClassCastException.
 */
package app.di4

import adv.toggles.AdvTrackLoadingTimeToggle
import app.preconditions.Preconditions2
import app.address.Provider2
import app.util2.Supplier
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.database.SubitoRoomDatabase

class DataServiceFactory(
    module: Any?,
    private val provider: Supplier<*>,
    val id: Int,
) : Provider2<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val database = provider.get() as SubitoRoomDatabase
                val dao = database.savedSearchesDao()
                Preconditions2.checkNotNull(dao)
                dao
            }
            else -> AdvTrackLoadingTimeToggle(
                provider.get() as BooleanRemoteToggleProvider,
                NoOpToggleProvider,
            )
        }
    }
}
