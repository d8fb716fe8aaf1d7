/*
 * Defines a remotely configurable messaging toggle for the ad detail section. It bundles avatar,
 * info area, senza paura, report-user and trust-signal settings into one serializable config. The
 * class supplies a default with every boolean off, a toggle key, and kotlinx serializers for
 * encoding and decoding the config.
 */
package messaging

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class MessagingToggle(overrideProvider: NoOpToggleProvider, remoteProvider: RemoteToggleProvider) : GenericToggle<MessagingToggle.MessagingConfig>(overrideProvider, remoteProvider) {
    /**
     * Baseline config: both top-level flags are false, and each nested part takes its own DEFAULT.
     */
    override val config = MessagingConfig(AvatarConfig.DEFAULT, InfoAreaConfig.DEFAULT, SenzaPauraConfig.DEFAULT, false, false)

    override val appSection = AppSection.AD_DETAIL

    override val toggle = forConfig(this, "MESSAGING_TOGGLE")

    override val configSerializer: SerializationStrategy<MessagingConfig> = MessagingConfig.serializer()
    private val altConfigSerializer = MessagingConfig.serializer()

    override val serializer: SerializationStrategy<MessagingConfig> get() = configSerializer
    /**
     * Decoding goes through altConfigSerializer, while encoding goes through configSerializer;
     * both come from MessagingConfig.serializer().
     */
    override val deserializer: DeserializationStrategy<MessagingConfig> get() = altConfigSerializer

    @Serializable
    data class MessagingConfig(
        val avatar: AvatarConfig,
        @SerialName("info_area") val infoArea: InfoAreaConfig,
        @SerialName("senza_paura") val senzaPaura: SenzaPauraConfig,
        @SerialName("report_user") val reportUserEnabled: Boolean,
        @SerialName("trust_signals") val trustSignalsEnabled: Boolean,
    )

    @Serializable
    data class AvatarConfig(val enabled: AvatarEnabled, val resource: String) {
        companion object {
            val DEFAULT = AvatarConfig(AvatarEnabled(false, false, false), "ic_messaging_avatar")
        }
    }

    @Serializable
    data class InfoAreaConfig(val enabled: Boolean, val url: String) {
        companion object {
            val DEFAULT = InfoAreaConfig(false, "https://support.marketplace.example/hc/it/articles/360007623458-Fai-affari-in-Sicurezza")
        }
    }

    @Serializable
    data class SenzaPauraConfig(val enabled: Boolean, @SerialName("categories") val categoriesIds: List<String> = emptyList()) {
        companion object {
            val DEFAULT = SenzaPauraConfig(false)
        }
    }

    @Serializable
    data class AvatarEnabled(val all: Boolean, val inbox: Boolean, val conversation: Boolean)
}
