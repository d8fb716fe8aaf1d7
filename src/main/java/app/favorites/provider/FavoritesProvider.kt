package app.favorites.provider

import ad.toggles.InAppUpdatesToggle
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.favorites.impl.domain.FavoriteRepositoryImpl

/**
 * Provider implementation that returns different instances based on the kind.
 * @param provider Provider to retrieve dependencies
 * @param kind Type of instance to return
 */
class FavoritesProvider(
    @Suppress("UNUSED_PARAMETER") owner: Any?,
    private val provider: dagger.internal.Provider<*>,
    @JvmField val kind: Int
) : dagger.internal.Factory<Any> {

    /**
     * Kind 0 passes the repository to dagger.internal.Preconditions.d before returning it; every other kind, not only 1,
     * builds a new InAppUpdatesToggle with NoOpToggleProvider as default.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val service = provider.get() as FavoriteRepositoryImpl
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            service
        }
        else -> {
            val defaultProvider = NoOpToggleProvider
            val toggleProvider = provider.get() as BooleanRemoteToggleProvider
            InAppUpdatesToggle(toggleProvider, defaultProvider)
        }
    }
}
