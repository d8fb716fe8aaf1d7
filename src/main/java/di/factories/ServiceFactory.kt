/*
 * Dagger factory whose get method switches on a numeric id and builds one of three unrelated
 * objects from a single star-projected provider.
 */
package di.factories

import android.app.NotificationManager
import android.content.Context
import app.di.TogglesModule
import app.injection.ContextProvider
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider

/**
 * Provides, depending on [id]: 0 the [LteNetworkStatusToggle], 1 the version header value,
 * any other value the system [NotificationManager].
 */
class ServiceFactory(
    private val provider: Provider<*>,
    @JvmField val id: Int
) : Factory<Any> {

    // The module instance is not needed to build the toggle.
    @Suppress("UNUSED_PARAMETER")
    constructor(provider: Provider<*>, module: TogglesModule) : this(provider, 0)

    /**
     * Every call builds a fresh result, and nothing is cached. The provider must supply the type
     * that the id expects, otherwise the cast throws a ClassCastException.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val overrideProvider = NoOpToggleProvider
                val remoteProvider = provider.get() as BooleanRemoteToggleProvider
                LteNetworkStatusToggle(remoteProvider, overrideProvider)
            }
            1 -> {
                val header = provider.get() as VersionHeader
                val versionHeaderValue = header.versionHeaderValue
                // Throws a NullPointerException when the header holds no value, because a Dagger
                // provides result may not be null.
                Preconditions.checkNotNullFromProvides(versionHeaderValue)
                versionHeaderValue
            }
            else -> {
                // Looks up the notification service through the application context of the context
                // that the provider returns.
                val context = (provider as ContextProvider).get() as Context
                context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
        }
    }
}
