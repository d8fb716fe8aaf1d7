/*
 * Boolean toggle keyed "THREATMETRIX_ENABLED", read through a remote boolean provider with
 * NoOpToggleProvider in the second slot, off by default.
 */
package di.factories

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.toggleKey

internal class ThreatMetrixToggle(
    remoteProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(remoteProvider, NoOpToggleProvider) {

    override val defaultValue = false
    override val toggle = toggleKey(this, "THREATMETRIX_ENABLED")
}
