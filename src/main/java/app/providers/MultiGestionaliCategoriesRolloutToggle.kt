/*
 * Declares a toggle for the ad detail section whose value is a structured category rollout config
 * rather than a boolean.
 */
package app.providers

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

class MultiGestionaliCategoriesRolloutToggle(
        overrideToggleProvider: NoOpToggleProvider,
        remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<MultiGestionaliCategoriesRolloutConfig>(
        overrideToggleProvider,
        remoteToggleProvider,
) {

    override val toggle: ToggleKey =
            forFeature("MULTI_GESTIONALI_CATEGORIES_ROLLOUT_TOGGLE")

    override val section = AppSection.AD_DETAIL

    /**
     * Serializer and deserializer are the same generated serializer, so the value is written and
     * read in one format.
     */
    override val serializer: KSerializer<MultiGestionaliCategoriesRolloutConfig> =
            MultiGestionaliCategoriesRolloutConfig.serializer()

    override val deserializer: KSerializer<MultiGestionaliCategoriesRolloutConfig> =
            MultiGestionaliCategoriesRolloutConfig.serializer()

    /**
     * The default is a config with all three category lists empty.
     */
    override val defaultValue: MultiGestionaliCategoriesRolloutConfig =
            MultiGestionaliCategoriesRolloutConfig()
}
