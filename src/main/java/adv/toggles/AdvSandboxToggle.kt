/*
 * Integer toggle for ADV_SANDBOX_ENABLED that takes only an override provider and always uses
 * DefaultToggleProvider as its remote source.
 */
package adv.toggles

import feature.toggles.DefaultToggleProvider
import feature.toggles.IntToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

internal class AdvSandboxToggle(
    overrideProvider: NoOpToggleProvider,
) : IntToggle(
    overrideToggleProvider = overrideProvider,
    remoteToggleProvider = DefaultToggleProvider,
) {
    override val property = forFeature("ADV_SANDBOX_ENABLED")
    /**
     * Zero is the fallback value.
     */
    override val defaultValue: Int = 0
}
