/*
 * Declares the BETA_TESTER_PROGRAM toggle in the ad detail section. Its value is a
 * BetaTesterConfig read with the class's generated serializer, and its default is an instance with
 * every field at its default.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BetaTesterToggle(
    overrideToggleProvider: NoOpToggleProvider,
    provider: RemoteToggleProvider
) : GenericToggle<BetaTesterToggle.BetaTesterConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = provider,
) {

    override val defaultValue = BetaTesterConfig()

    override val toggle = forFeature(
        "BETA_TESTER_PROGRAM"
    )

    override val section = AppSection.AD_DETAIL

    override val serializer = BetaTesterConfig.serializer()

    override val deserializer = BetaTesterConfig.serializer()

    /**
     * The explicit serial name fixes the descriptor name to that string, whatever this class's
     * package is, and each property maps to a snake_case key. Every property has a default, so
     * keys missing from the payload decode to false, an empty string or null. The start and end
     * values stay raw strings.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.misc.BetaTesterToggle.BetaTesterConfig")
    data class BetaTesterConfig(
        @SerialName("collection_period_enabled")
        val collectionPeriodEnabled: Boolean = false,

        @SerialName("target_version_name")
        val targetVersionName: String = "",

        @SerialName("start")
        val startDate: String? = null,

        @SerialName("end")
        val endDate: String? = null,

        @SerialName("subscription_period_enabled")
        val subscriptionPeriodEnabled: Boolean = false,

        @SerialName("open_testing_url")
        val openTestingUrl: String = "",
    )
}
