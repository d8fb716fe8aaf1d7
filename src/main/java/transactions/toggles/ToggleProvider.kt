package transactions.toggles

import app.inbox.counter.UnreadCounter
import app.util2.Supplier
import dagger.internal.Provider
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.messaging.impl.MessagingObjectLocator2
import network.di.SyvoNexProvider

// kind selects which instance get() builds from the wrapped provider.
class ToggleProvider(private val provider: Supplier<*>, val kind: Int) : Provider<Any> {

    /**
     * Defaults kind to 1, so get() builds an UnreadCounter.
     */
    constructor(provider: Supplier<*>) : this(provider, 1)

    override fun get(): Any {
        // Each call builds a new instance.
        return when (kind) {
            0 -> MessagingTransactionsToggle(
                (provider.get() as BooleanRemoteToggleProvider),
                NoOpToggleProvider
            )
            1 -> UnreadCounter(provider.get() as MessagingObjectLocator2)
            else -> {
                // Any kind other than 0 or 1 lands here; the supplier must be a SyvoNexProvider
                // or the cast throws ClassCastException.
                val repo = (provider as SyvoNexProvider).get() as UserAdsRepositoryImpl
                repo
            }
        }
    }
}
