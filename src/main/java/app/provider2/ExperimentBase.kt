/*
 * Base for toggles whose value is an ExperimentConfig: subclasses pass the override and remote
 * providers straight through to GenericToggle and only declare their own config and key. Both
 * serializer and deserializer are final here, so no subclass can change how the config is encoded
 * or decoded.
 */
package app.provider2

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

abstract class ExperimentBase(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider,
) : GenericToggle<ExperimentConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = toggleProvider,
) {
    private val readSerializer: KSerializer<ExperimentConfig> = AppSection.AD_DETAIL.let {
        ExperimentConfig.serializer()
    }

    private val writeSerializer: KSerializer<ExperimentConfig> = ExperimentConfig.serializer()

    /**
     * Both directions use the same generated ExperimentConfig serializer, so encoded and decoded
     * configs share one schema.
     */
    final override val serializer: SerializationStrategy<ExperimentConfig>
        get() = readSerializer

    final override val deserializer: DeserializationStrategy<ExperimentConfig>
        get() = writeSerializer
}
