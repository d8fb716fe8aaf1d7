/*
 * Ad-detail toggle whose on/off state comes from evaluating BranoTixAddetailExperiment, while its
 * config carries a variant letter and an optional keyword; the override and remote providers are
 * handed to GenericToggle, which supplies evaluate().
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.fromExperimentConfig
import app.provider2.BranoTixAddetailExperiment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class AdvAdDetailRMToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
    experimentConfig: BranoTixAddetailExperiment,
) : GenericToggle<AdvAdDetailRMToggle.AdvAdDetailRMConfigure>(overrideToggleProvider, remoteToggleProvider) {

    override val section = AppSection.AD_DETAIL

    /**
     * Runs once, when the toggle is constructed, so the experiment is evaluated a single time per
     * instance.
     */
    override val toggle = fromExperimentConfig(experimentConfig.evaluate())

    override val configSerializer = AdvAdDetailRMConfigure.serializer()

    override val configDeserializer = AdvAdDetailRMConfigure.serializer()

    override val defaultConfig = AdvAdDetailRMConfigure()

    /**
     * True only for variant "B" or "C"; the default "A" or any other string gives false.
     */
    fun isBOrC() = evaluate().variant == "B" || evaluate().variant == "C"

    @Serializable
    @SerialName("it.subito.toggles.api.adv.AdvAdDetailRMToggle.AdvAdDetailRMConfigure")
    data class AdvAdDetailRMConfigure(
        val variant: String = "A",
        val keyword: String? = null,
    )
}
