/*
 * Chooses environment-dependent configuration from the current value of the environment toggle,
 * which is read afresh on every get. Kind 0 yields the remote datafile config; any other kind
 * yields server URLs or throws.
 */
package app.providers2

import ad.toggles.EnvironmentToggle
import ad.toggles.HolderProvider
import app.address.Provider2
import app.config.ServerUrls
import com.fenlelia.houston.datafile.HoustonDatafileConfig
import com.fenlelia.houston.datafile.shared.DatafileEndpoint
import feature.toggles.FeatureFlags
import it.subito.networking.env.EnvNotSupportedException

class HoustonConfigProvider(
    factsBuilderProvider: Any?,
    private val environmentToggleProvider: HolderProvider,
    val kind: Int
) : Provider2<Any?> {
    override fun get(): Any? {
        when (kind) {
            0 -> {
                val result = FeatureFlags.currentValue(environmentToggleProvider.get() as EnvironmentToggle)
                // Only "production" selects the PRO datafile endpoint; "piutardi" and every other
                // value get PRE, so this branch never throws on an unknown environment.
                return HoustonDatafileConfig(
                    "subito",
                    "subito-android",
                    when (result) {
                        "production" -> DatafileEndpoint.PRO.endpointUrl
                        "piutardi" -> DatafileEndpoint.PRE.endpointUrl
                        else -> DatafileEndpoint.PRE.endpointUrl
                    }
                )
            }
            else -> return when (val result = FeatureFlags.currentValue(environmentToggleProvider.get() as EnvironmentToggle)) {
                "production" -> ServerUrls()
                "piutardi" -> throw EnvNotSupportedException()
                else -> throw IllegalArgumentException("Invalid environment: $result")
            }
        }
    }
}
