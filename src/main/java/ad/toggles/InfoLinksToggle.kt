/*
 * Defines a toggle under the key INFO_LINKS whose value is an object holding six policy link
 * strings. GenericToggle receives the override and remote providers along with the serializer and
 * deserializer that convert that object.
 */
package ad.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class InfoLinksToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider,
) : GenericToggle<InfoLinksToggle.InfoLinks>(overrideProvider, remoteProvider) {

    override val toggle = forFeature("INFO_LINKS")
    /**
     * Built from the constructor defaults, so the default value carries all six built-in links.
     */
    override val defaultValue = InfoLinks()
    /**
     * The serializer and the deserializer are the same generated one, so encoding and decoding use
     * one field layout.
     */
    override val serializer: SerializationStrategy<InfoLinks> = InfoLinks.serializer()
    override val deserializer: DeserializationStrategy<InfoLinks> = InfoLinks.serializer()

    /**
     * Every field has a default, so a payload that omits a key keeps the built-in link for it. No
     * field has its own SerialName, so the property names are the keys.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.misc.InfoLinksToggle.InfoLinks")
    data class InfoLinks(
        val generalTerms: String = "https://info.marketplace.example/policies/condizioni-generali.htm?v=app",
        val promoteTerms: String = "https://info.marketplace.example/policies/condizioni-promuovi.htm?v=app",
        val privacy: String = "https://info.marketplace.example/policies/privacy.htm?v=appnew",
        val tuttoSubito: String = "https://info.marketplace.example/policies/tutto-marketplace.htm?v=app",
        val tuttoSubitoPro: String = "https://info.marketplace.example/policies/tutto-marketplace-per-professionisti.htm",
        val companyInfo: String = "https://info.marketplace.example/policies/company-info.htm?v=app"
    )
}
