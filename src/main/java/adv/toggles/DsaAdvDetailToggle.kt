/*
 * Declares a remote toggle in the AD_DETAIL section under key DSA_ADV_DETAIL. Its value bundles an
 * enabled flag with the Italian texts of an advertiser-information dialog. Overrides are disabled
 * through NoOpToggleProvider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class DsaAdvDetailToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<DsaAdvDetailToggle.DsaAdvDetails>(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {

    override val section: AppSection = AppSection.AD_DETAIL

    override val toggleKey: ToggleKey = forConfig(
        this,
        "DSA_ADV_DETAIL",
    )

    /**
     * One generated serializer handles both directions, so the property names below are used as
     * the keys.
     */
    override val deserializer: KSerializer<DsaAdvDetails> = DsaAdvDetails.serializer()
    override val serializer: KSerializer<DsaAdvDetails> = DsaAdvDetails.serializer()

    /**
     * The default has enabled false and carries the built-in dialog texts.
     */
    override val defaultValue: DsaAdvDetails = DsaAdvDetails()

    /**
     * The serial name fixes the type name used in serialized form, independent of where the class
     * lives.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.adv.DsaAdvDetailToggle.DsaAdvDetails")
    data class DsaAdvDetails(
        val enabled: Boolean = false,
        val titleDialog: String = "Perché vedo questo messaggio pubblicitario?",
        val descriptionDialog: String = "Stai visualizzando questo messaggio pubblicitario in base all'annuncio che stai visualizzando.",
        val labelInfoDialog: String = "Informazioni dell'inserzionista",
        val labelAdvertiserDialog: String = "Nome dell'inserzionista: %1\$s",
        val labelAgencyDialog: String = "Chi ha pagato per questo annuncio pubblicitario: %1\$s",
    )
}
