/*
 * Defines the pro transactions feature toggle, whose value is a two-flag config. Unlike the
 * sibling toggles, it takes the override provider as a constructor argument rather than fixing it.
 */
package transactions.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Suppress("UnnecessaryParentheses")
class ProTrxEnabledToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<ProTrxEnabledToggle.Config>(overrideProvider, remoteProvider) {

    override val deserializer: DeserializationStrategy<Config> = Config.serializer()

    override val serializer: SerializationStrategy<Config> = Config.serializer()

    override val defaultValue: Config = Config()

    override val key: ToggleKey = forFeature("PRO_TRX_ENABLED")

    /**
     * The serialized keys are ad_detail and kyc. Either flag missing from the data decodes as
     * false, the same as in the default config.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.ProTrxEnabledToggle.Config")
    /**
     * @param adDetail boolean to enable the pro trx feature from the ad detail.
     * @param kyc boolean to enable the Kyc form usage.
     */
    data class Config(
        @SerialName("ad_detail") val adDetail: Boolean = false,
        @SerialName("kyc") val kyc: Boolean = false,
    )
}
