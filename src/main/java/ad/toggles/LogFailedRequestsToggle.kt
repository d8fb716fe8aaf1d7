/*
 * Declares a structured toggle for the ad detail section whose value is a serializable Config of
 * three settings. The generated Config serializer is used for both encoding and decoding. The
 * default is one Config built from its field defaults, so logging starts disabled.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class LogFailedRequestsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<LogFailedRequestsToggle.Config>(
    overrideToggleProvider,
    remoteToggleProvider
) {
    /**
     * Built once with enabled false, hideQueryParams true and an empty excludedRequests list;
     * defaultValue returns this same instance.
     */
    override val config = Config()

    private val logUnauthorizedRequestsToggle = forFeature(
        this,
        "LOG_UNAUTHORIZED_REQUESTS",
    )

    override val section = AppSection.AD_DETAIL

    override val toggle: ToggleKey get() = logUnauthorizedRequestsToggle

    override fun defaultValue() = config

    override fun serializer(): SerializationStrategy<Config> = Config.serializer()

    override fun deserializer(): DeserializationStrategy<Config> = Config.serializer()

    /**
     * The serial names fix the type name and each JSON key, so renaming a Kotlin property leaves
     * the wire format unchanged.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.misc.LogFailedRequest.Config")
    data class Config(
        @SerialName("enabled")
        val enabled: Boolean = false,
        @SerialName("hide_query_params")
        val hideQueryParams: Boolean = true,
        @SerialName("excluded_requests")
        val excludedRequests: List<String> = emptyList(),
    )
}
