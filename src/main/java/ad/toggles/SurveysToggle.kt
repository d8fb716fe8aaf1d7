/*
 * Declares a structured toggle for the ad detail section whose value is a serializable
 * SurveysConfig of three flags and a domain list. defaultValue returns the single config built
 * from field defaults, so every flag starts false. The generated SurveysConfig serializer handles
 * both encoding and decoding.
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

class SurveysToggle(
    overrideToggleProvider: NoOpToggleProvider,
    provider: RemoteToggleProvider,
) : GenericToggle<SurveysToggle.SurveysConfig>(overrideToggleProvider, provider) {

    override val config = SurveysConfig()

    private val surveysConfigToggle = forFeature(this, "SURVEYS_CONFIGURATION")

    override val section = AppSection.AD_DETAIL

    override val toggle: ToggleKey get() = surveysConfigToggle

    override fun defaultValue() = config

    override fun serializer(): SerializationStrategy<SurveysConfig> = SurveysConfig.serializer()

    override fun deserializer(): DeserializationStrategy<SurveysConfig> = SurveysConfig.serializer()

    /**
     * The serial name pins the type name, and each field's serial name pins its JSON key
     * independently of the Kotlin names.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.misc.SurveysToggle.SurveysConfig")
    data class SurveysConfig(
        @SerialName("enabled")
        val enabled: Boolean = false,
        @SerialName("enabled_domains")
        val enabledDomains: List<String>? = emptyList(),
        @SerialName("medallia_enabled")
        val medalliaEnabled: Boolean = false,
        @SerialName("log_enabled")
        val logEnabled: Boolean = false,
    )
}
