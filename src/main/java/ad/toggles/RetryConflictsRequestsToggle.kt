/*
 * Declares a structured toggle for the ad detail section whose value is a serializable Config with
 * an enabled flag and a list of excluded requests. Unlike the failed-request toggle, both fields
 * are nullable and default to null, so the default Config leaves both fields unset. Readers must
 * handle null rather than assume false or empty.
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

class RetryConflictsRequestsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<RetryConflictsRequestsToggle.Config>(
    overrideToggleProvider,
    remoteToggleProvider
) {
    /**
     * Every field here is null; defaultValue returns this instance, so an unset enabled reads as
     * null, not false.
     */
    override val config = Config()

    private val retryConflictsRequestsToggle = forFeature(this, "RETRY_CONFLICT_REQUESTS")

    override val section = AppSection.AD_DETAIL

    override val toggle: ToggleKey get() = retryConflictsRequestsToggle

    override fun defaultValue() = config

    override fun serializer(): SerializationStrategy<Config> = Config.serializer()

    override fun deserializer(): DeserializationStrategy<Config> = Config.serializer()

    @Serializable
    @SerialName("it.subito.toggles.api.misc.RetryConflictsRequests.Config")
    data class Config(
        @SerialName("enabled")
        val enabled: Boolean? = null,
        @SerialName("excluded_requests")
        val excludedRequests: List<String>? = null,
    )
}
