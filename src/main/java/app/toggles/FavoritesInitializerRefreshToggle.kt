/*
 * Boolean toggle under the FAVORITES_INITIALIZER_REFRESH feature key, built from the given remote
 * provider and NoOpToggleProvider, with a default of true.
 */
package app.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class FavoritesInitializerRefreshToggle(provider: BooleanRemoteToggleProvider) : BooleanToggle(
    provider,
    NoOpToggleProvider,
) {
    override val key =
        forFeature(this, "FAVORITES_INITIALIZER_REFRESH")

    override val defaultValue = true
}
