/*
 * Declares an on/off home refresh toggle under the HOME_REFRESH feature key.
 */
package toggles.home

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * The constructor takes the remote provider first, the reverse of the generic toggles' order.
 */
class HomeRefreshToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    override val key: ToggleKey = forFeature("HOME_REFRESH")

    /**
     * A getter that returns false on every read.
     */
    override val defaultValue: Boolean get() = false
}
