/*
 * Supplies GenericToggle with the complaint settings for the AD_DETAIL section: a feature key, a
 * built-in ComplaintConfiguration, and the kotlinx serializer used both to write and to read it.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature

class AdComplaintToggle(overrideToggleProvider: NoOpToggleProvider, remoteToggleProvider: RemoteToggleProvider) : GenericToggle<ComplaintConfiguration>(overrideToggleProvider, remoteToggleProvider)
{
    /**
     * Built-in configuration with logged-out use turned off, a privacy policy address, and seven
     * reasons kept in the listed order, each built from two strings.
     */
    override val defaultConfig = ComplaintConfiguration(
        privacyUrl = "https://info.classifieds.example/policies/informativa-privacy-segnalazione-dsa.htm?v=app",
        notLoggedEnabled = false,
        reasons = listOf(
            ComplaintConfiguration.Reason(
                "",
                "Qualit\u00e0 del servizio"
            ),
            ComplaintConfiguration.Reason(
                "FRAUD",
                "Tentativo di truffa"
            ),
            ComplaintConfiguration.Reason(
                "DUPLICATE",
                "Doppione"
            ),
            ComplaintConfiguration.Reason(
                "WRONG_CATEGORY",
                "Categoria errata"
            ),
            ComplaintConfiguration.Reason(
                "SOLD",
                "Gi\u00e0 venduto"
            ),
            ComplaintConfiguration.Reason(
                "NOT_ORIGINAL",
                "Articolo non originale"
            ),
            ComplaintConfiguration.Reason(
                "ALTRO",
                "Altro"
            )
        )
    )

    override val toggle = AppSection.AD_DETAIL.forFeature( "AD_COMPLAINT_CONFIG_TOGGLE")
    /**
     * The same generated serializer serves both directions, so written and read forms share one
     * format.
     */
    override val serializer = ComplaintConfiguration.serializer()
    override val deserializer = ComplaintConfiguration.serializer()

}
