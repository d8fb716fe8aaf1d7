/*
 * Feature toggle whose value is a structured SessionRefreshConfig rather than a boolean, stored
 * under the SESSION_REFRESH key. It uses a no-op override provider and a remote provider. The
 * config shape is defined with kotlinx.serialization, and both serializer() and deserializer()
 * return the generated serializer, so the same mapping is used in both directions.
 */
package it.subito.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class SessionRefreshToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<SessionRefreshToggle.SessionRefreshConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {
    private val sessionRefresh = forFeature("SESSION_REFRESH")

    init {
        // The section is looked up but not kept.
        AppSection.AD_DETAIL
    }

    /**
     * Both fields hold the same generated KSerializer. A KSerializer is both a
     * SerializationStrategy and a DeserializationStrategy, so either field can serve either
     * override below.
     */
    private val configLoader = SessionRefreshConfig.serializer()
    private val configSaver = SessionRefreshConfig.serializer()

    override val defaultConfig = SessionRefreshConfig()

    override val defaultValue get() = defaultConfig

    override val toggle get() = sessionRefresh

    /**
     * Absent JSON keys fall back to the constructor defaults. For example, an input of only
     * {"re_login_enabled": false} yields re-login off, endpoint handling disabled with default
     * REFRESH_AND_RETRY, and no startup refresh.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.authentication.SessionRefreshToggle.SessionRefreshConfig")
    data class SessionRefreshConfig(
        @SerialName("re_login_enabled")
        val reLoginEnabled: Boolean = true,
        @SerialName("by_endpoint_config")
        val byEndpointConfig: ByEndpointConfig = ByEndpointConfig(),
        @SerialName("startup_session_refresh_enabled")
        val startupSessionRefreshEnabled: Boolean = false,
    )

    @Serializable
    @SerialName("it.subito.toggles.api.authentication.SessionRefreshToggle.ByEndpointConfig")
    data class ByEndpointConfig(
        val enabled: Boolean = false,
        @SerialName("default")
        val default: String = "REFRESH_AND_RETRY",
    )

    override fun serializer(): SerializationStrategy<SessionRefreshConfig> {
        return configLoader
    }

    override fun deserializer(): DeserializationStrategy<SessionRefreshConfig> {
        return configSaver
    }
}
