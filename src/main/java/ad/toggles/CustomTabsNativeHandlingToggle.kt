/*
 * Defines a boolean feature toggle under the key CUSTOM_TABS_NATIVE_HANDLING_ENABLED. It is built
 * from a remote provider and an override provider, and its default value is false.
 */
package ad.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class CustomTabsNativeHandlingToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = overrideToggleProvider
) {
    override val toggle = forFeature("CUSTOM_TABS_NATIVE_HANDLING_ENABLED")
    override val defaultValue = false
}
