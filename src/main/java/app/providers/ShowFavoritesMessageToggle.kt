/*
 * Declares a boolean ad detail toggle that decides whether the favorites message is shown,
 * defaulting to off.
 */
package app.providers

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class ShowFavoritesMessageToggle(
        remoteToggleProvider: BooleanRemoteToggleProvider,
        overrideToggleProvider: NoOpToggleProvider,
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    /**
     * The key string ends in SWITCH rather than TOGGLE, so it must be matched by this exact name,
     * not the class name.
     */
    override val toggle: ToggleKey =
        forFeature("SHOW_FAVORITES_MESSAGE_SWITCH")

    override val section = AppSection.AD_DETAIL

    override val defaultValue: Boolean = false
}
