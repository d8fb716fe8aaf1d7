/*
 * Builds one of two bindings on demand, chosen by kind: kind 0 creates a new blacklisted actions
 * toggle from the stored provider, and any other kind returns the provider's
 * SavedSearchesRemoteDataSourceImpl after a Dagger null check. The component argument is not
 * stored.
 */
package transactions.toggles

import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl

/**
 * Switching provider: [kind] selects the binding built by [get].
 */
class TransactionsProviderFactory(
    component: Any?,
    private val provider: dagger.internal.Provider<*>,
    @JvmField val kind: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val overrideProvider = NoOpToggleProvider
                // The stored provider must yield a RemoteToggleProvider for kind 0, or the cast
                // throws ClassCastException.
                val remoteProvider = provider.get() as RemoteToggleProvider
                return TransactionsBlacklistedActionsToggle(
                    overrideProvider,
                    remoteProvider,
                )
            }
            else -> {
                val dataSource = provider.get() as SavedSearchesRemoteDataSourceImpl
                // Dagger's check throws NullPointerException if the provider returned null.
                dagger.internal.Preconditions.checkNotNullFromProvides(dataSource)
                return dataSource
            }
        }
    }
}
