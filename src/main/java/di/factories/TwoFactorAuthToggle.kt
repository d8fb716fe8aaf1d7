/*
 * Two-flag JSON config keyed "TWO_FACTOR_AUTH_CONFIG", read from a remote provider with
 * NoOpToggleProvider as the override, with both flags false by default.
 */
package di.factories

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.toggleKey

internal class TwoFactorAuthToggle(
    toggleProvider: RemoteToggleProvider,
) : GenericToggle<TwoFactorAuthToggle.TwoFactorAuthConfig>(NoOpToggleProvider, toggleProvider) {

    @Serializable
    @SerialName("it.subito.toggles.api.trust.TwoFactorAuthConfigToggle.TwoFactorAuthConfig")
    data class TwoFactorAuthConfig(
        @Required
        val errorHandlerEnabled: Boolean = DEFAULT_ERROR_HANDLER_ENABLED,
        @Required
        @SerialName("tokenEnabled") val headerEnabled: Boolean = DEFAULT_TOKEN_ENABLED,
    )

    override val defaultValue = TwoFactorAuthConfig()
    override val deserializer = TwoFactorAuthConfig.serializer()
    override val serializer = TwoFactorAuthConfig.serializer()
    override val toggle = toggleKey(this, "TWO_FACTOR_AUTH_CONFIG")

    companion object {
        private val DEFAULT_ERROR_HANDLER_ENABLED: Boolean = false
        private val DEFAULT_TOKEN_ENABLED: Boolean = false
    }
}
