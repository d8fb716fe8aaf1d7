/*
 * Provider that, depending on kind, either creates a Pulse tracker or builds a MessagingToggle.
 * The tracker is made from a PulseEnvironment supplied by the delegate together with the
 * PulseEventTransform mapping. The toggle is backed by a remote toggle provider. The constant
 * provider passed to the second constructor is not stored and only selects kind 1.
 */
package providers7

import app.address.Provider2
import app.providers2.ConstantProviderC
import app.util2.Supplier
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import it.subito.tracking.impl.pulse.PulseEventTransform
import messaging.MessagingToggle

class PulseTrackerProvider : Provider2<Any?> {
    val kind: Int
    private val environmentProvider: Supplier<*>?

    constructor(environmentProvider: Supplier<*>?) {
        kind = 0
        this.environmentProvider = environmentProvider
    }

    constructor(constantProvider: ConstantProviderC?, environmentProvider: Supplier<*>?) {
        kind = 1
        this.environmentProvider = environmentProvider
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        val obj: Any
        when (kind) {
            0 -> {
                val create = PulseTrackerFactory.create(
                    environmentProvider!!.get() as PulseEnvironment,
                    PulseEventTransform
                )
                // Global tracking is switched on before the tracker is handed out, so callers
                // receive it already enabled.
                create.global().enableTracking(true)
                return create
            }
            else -> obj = MessagingToggle(
                NoOpToggleProvider,
                environmentProvider!!.get() as RemoteToggleProvider
            )
        }
        return obj
    }
}
