/*
 * Defines a boolean feature toggle under the key IN_APP_UPDATES. It is built from a remote
 * provider and an override provider, and its default value is false.
 */
package ad.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class InAppUpdatesToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = overrideToggleProvider
) {
    override val toggle = forFeature("IN_APP_UPDATES")
    override val defaultValue = false
}
