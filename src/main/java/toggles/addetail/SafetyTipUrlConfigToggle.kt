/*
 * Defines an ad-detail setting whose value is a Config made of an enabled flag and four help-link
 * strings, stored under the key SAFETY_TIP_URL_CONFIG. GenericToggle receives NoOpToggleProvider
 * and the injected remote provider. This subclass only supplies the key, the section, the fallback
 * Config and the kotlinx serializers that convert stored data to Config and back.
 */
package toggles.addetail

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

class SafetyTipUrlConfigToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<SafetyTipUrlConfigToggle.Config>(
    NoOpToggleProvider,
    remoteToggleProvider,
) {

    private val safetyTipUrlToggle = forFeature("SAFETY_TIP_URL_CONFIG")
    override val section = AppSection.AD_DETAIL
    /**
     * configLoader and configSaver both hold Config.serializer(), so the deserializer getter
     * (configSaver) and the serializer getter (configLoader) use the same strategy in both
     * directions.
     */
    private val configLoader = Config.serializer()
    private val configSaver = Config.serializer()
    override val defaultConfig = Config()

    /**
     * Returns the same Config instance as defaultConfig, in which enabled is false.
     */
    override val defaultValue: Config
        get() = defaultConfig

    override val toggleKey: ToggleKey
        get() = safetyTipUrlToggle

    override val deserializer: DeserializationStrategy<Config>
        get() = configSaver

    override val serializer: SerializationStrategy<Config>
        get() = configLoader

    /**
     * The explicit SerialName values fix the serialized type name and field keys, so renaming
     * Kotlin properties such as caseVacanza leaves the encoded form unchanged.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.addetail.SafetyTipUrlConfigToggle.Config")
    data class Config(
        @SerialName("enabled")
        val enabled: Boolean = false,

        @SerialName("animali")
        val animali: String = "https://help.marketplace.example/hc/it/articles/360016431617-Animali",

        @SerialName("case_vacanza")
        val caseVacanza: String = "https://www.marketplace.example/magazine/trick-or-trip.html",

        @SerialName("generic")
        val generic: String = "https://help.marketplace.example/hc/it/articles/360001165545",

        @SerialName("transaction")
        val transaction: String = "https://help.marketplace.example/hc/it/articles/360014679657-Acquista-a-distanza",
    )
}
