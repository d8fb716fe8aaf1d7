/*
 * Defines a boolean feature toggle under the key DL_NAVIGATION_FIX_ENABLED. It is built from a
 * remote provider and an override provider, and its default value is false.
 */
package ad.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class DeepLinkNavigationFixToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider,
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = overrideToggleProvider,
) {
    override val toggle = forFeature("DL_NAVIGATION_FIX_ENABLED")
    override val defaultValue = false
}
