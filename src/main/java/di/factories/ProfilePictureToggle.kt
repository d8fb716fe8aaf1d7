/*
 * Declares a Boolean toggle with a fixed key and false as its fallback. BooleanToggle takes the
 * remote provider first and the override provider second.
 */
package di.factories

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.getToggleKey

class ProfilePictureToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(remoteProvider, overrideProvider) {

    override val toggle: ToggleKey = getToggleKey(this, "PROFILE_PICTURE_ENABLED")
    override val defaultValue: Boolean = false
}
