/*
 * Generic toggle exposing AdvLiraConfiguration under the LIRA_CONFIGURATION property, read through
 * the override and remote providers given to the base class.
 */
package adv.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

internal class LiraToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AdvLiraConfiguration>(overrideToggleProvider, remoteToggleProvider) {

    override val property = forFeature("LIRA_CONFIGURATION")
    /**
     * Falls back to a disabled configuration with no placements.
     */
    override val defaultValue: AdvLiraConfiguration = AdvLiraConfiguration()
    /**
     * The same generated serializer is used for both encoding and decoding.
     */
    override val serializer: KSerializer<AdvLiraConfiguration> = AdvLiraConfiguration.serializer()
    override val deserializer: KSerializer<AdvLiraConfiguration> = AdvLiraConfiguration.serializer()
}
