/*
 * A boolean AD_DETAIL toggle, false by default, keyed by a file-private tag. Only the remote
 * provider is injected; the NoOpToggleProvider object itself is passed as the override provider.
 */
package renravel

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

private const val AD_IN_PARAM_CLEANUP_ON_AD_TYPE_CHANGE = "AD_IN_PARAMETER_CLEANUP_ON_AD_TYPE_CHANGE"

class AdInParameterCleanupOnAdTypeChangeToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
    remoteToggleProvider,
    NoOpToggleProvider,
) {
    override val default: Boolean = false

    override val key: ToggleKey = forFeature(AppSection.AD_DETAIL, AD_IN_PARAM_CLEANUP_ON_AD_TYPE_CHANGE)
}
