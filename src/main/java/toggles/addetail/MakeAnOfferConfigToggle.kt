/*
 * Declares a generic toggle whose value is a MakeProOfferConfig object rather than a boolean,
 * keyed by MAKE_AN_OFFER_ENABLED in the ad detail section. The base class gets a serializer and a
 * deserializer for reading and writing the object. When needed it also gets a default instance
 * built from the data class defaults.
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

class MakeAnOfferConfigToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<MakeAnOfferConfigToggle.MakeProOfferConfig>(overrideToggleProvider, remoteToggleProvider) {

    /**
     * A single default instance is built once and returned by every defaultValue call.
     */
    private val proOfferConfig = MakeProOfferConfig()

    override fun defaultValue(): MakeProOfferConfig = proOfferConfig

    private val makeAnOfferEnabledToggle =
        forFeature("MAKE_AN_OFFER_ENABLED")
    override fun toggleKey(): ToggleKey = makeAnOfferEnabledToggle

    /**
     * The serializer and deserializer are separate fields, but both come from
     * MakeProOfferConfig.serializer().
     */
    private val offerConfigSerializer = MakeProOfferConfig.serializer()
    private val defaultConfigSerializer = MakeProOfferConfig.serializer()

    // Section this toggle belongs to
    override val section = AppSection.AD_DETAIL

    override fun deserializer(): DeserializationStrategy<MakeProOfferConfig> = defaultConfigSerializer

    override fun serializer(): SerializationStrategy<MakeProOfferConfig> = offerConfigSerializer

    /**
     * The JSON keys threshold and message map to the longer property names. The threshold stays a
     * string, "7.5" by default. An omitted field takes its default, so an empty object gives a
     * disabled config whose message template contains a <price> placeholder.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.addetail.MakeAnOfferConfigToggle.MakeProOfferConfig")
    data class MakeProOfferConfig(
        val enabled: Boolean = false,
        @SerialName("threshold")
        val discountThresholdPercentage: String = "7.5",
        @SerialName("message")
        val messageBodyTemplate: String = "L'acquirente ha offerto <price> per la tua auto. Valuta l'offerta e inizia una conversazione.",
    )
}
