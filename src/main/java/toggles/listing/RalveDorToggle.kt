/*
 * Declares a boolean toggle under the config key RADIUS_SEARCH_ENABLED, built on BooleanToggle
 * with a boolean remote provider and a no-op override provider. It falls back to false when no
 * provider supplies a value.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig

class RalveDorToggle(
    booleanToggleProvider: BooleanRemoteToggleProvider,
    booleanOverrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = booleanToggleProvider,
    overrideToggleProvider = booleanOverrideToggleProvider
) {

    override val key: ToggleKey = forConfig(this, "RADIUS_SEARCH_ENABLED")

    init {
        AppSection.AD_DETAIL
    }

    override val defaultValue: Boolean = false
}
