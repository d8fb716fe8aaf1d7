/*
 * Dagger factory that picks its product by id: 0 builds a new AllowedNativeVersionToggle around
 * the provider's RemoteToggleProvider, and any other id returns the provider's
 * AdsDeltaDataSourceImpl unchanged.
 */
package transactions.toggles

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.savedsearches.impl.AdsDeltaDataSourceImpl

class SwitchingProvider(
    component: Any?,
    private val provider: dagger.internal.Provider<*>,
    @JvmField val id: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        return if (id == 0) {
            AllowedNativeVersionToggle(
                overrideProvider = NoOpToggleProvider,
                remoteProvider = provider.get() as RemoteToggleProvider
            )
        } else {
            // The cast fails if the provider yields null or another type.
            val dataSource = provider.get() as AdsDeltaDataSourceImpl
            dagger.internal.Preconditions.checkNotNullFromProvides(dataSource)
            dataSource
        }
    }
}
