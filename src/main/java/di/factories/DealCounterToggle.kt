/*
 * Remote feature toggle for the deal counter, keyed under the ad detail section. Its value is a
 * config of three flags, read and written through a single generated serializer. The default
 * config has every flag set to false.
 */
package di.factories

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class DealCounterToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<DealCounterToggle.DealCounterConfig>(overrideProvider, remoteProvider) {

    override val defaultValue = DealCounterConfig()

    override val toggle: ToggleKey = forFeature(AppSection.AD_DETAIL, "DEAL_COUNTER_TOGGLE")

    /**
     * The serializer and the deserializer are the same generated strategy, so encoding and
     * decoding stay symmetric.
     */
    override val serializer: SerializationStrategy<DealCounterConfig> = DealCounterConfig.serializer()

    override val deserializer: DeserializationStrategy<DealCounterConfig> = DealCounterConfig.serializer()

    @Serializable
    @SerialName("it.subito.toggles.api.trust.DealCounterToggle.DealCounterConfig")
    data class DealCounterConfig(
        @Required
        @SerialName("ad_detail_socialization_enabled")
        val adDetailSocializationEnabled: Boolean = false,
        @Required
        @SerialName("user_profile_enabled")
        val userProfileEnabled: Boolean = false,
        @Required
        @SerialName("reviews_list_enabled")
        val reviewsListEnabled: Boolean = false
    )
}
