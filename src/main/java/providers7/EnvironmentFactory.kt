/*
 * Acts as a multi-purpose provider whose get result depends on the kind fixed at construction.
 * Kind 0 turns the environment toggle value into a deploy stage name, kind 1 builds a
 * ProximityPlacesUseCase, and any other kind builds a SessionRefreshToggle. The delegate is cast
 * to the type each kind expects, so it must match the kind chosen.
 */
package providers7

import ad.toggles.EnvironmentToggle
import ad.toggles.HolderProvider
import app.address.Provider2
import app.providers2.ConstantProviderC
import app.util2.Supplier
import feature.toggles.FeatureFlags
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import item.data.source.DataSource2
import messaging.notification.NotificationDataSourceProvider
import it.subito.toggles.SessionRefreshToggle
import it.subito.transactions.impl.proximity.usecase.ProximityPlacesUseCase

class EnvironmentFactory : Provider2<Any?> {
    val kind: Int
    private val delegate: Supplier<*>?

    constructor(delegate: Provider2<*>, n: Int) {
        kind = n
        this.delegate = delegate
    }

    /**
     * The constant provider is not kept, and this constructor always selects kind 2.
     */
    constructor(constantProvider: ConstantProviderC?, delegate: Supplier<*>?) {
        kind = 2
        this.delegate = delegate
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        val obj: Any
        when (kind) {
            0 -> {
                val `object`: String =
                    FeatureFlags.getValue((delegate as HolderProvider).get() as EnvironmentToggle) as String
                // "production" maps to "pro", and every other value, "piutardi" included, maps to
                // "pre".
                obj = if (`object` == "production") {
                    "pro"
                } else if (`object` == "piutardi") {
                    "pre"
                } else {
                    "pre"
                }
            }
            1 -> obj = ProximityPlacesUseCase(
                (delegate as NotificationDataSourceProvider).get() as DataSource2<*>
            )
            else -> obj = SessionRefreshToggle(
                NoOpToggleProvider,
                delegate!!.get() as RemoteToggleProvider
            )
        }
        return obj
    }
}
