/*
 * Boolean toggle for LTE network status under the ad detail section, off by default. Its
 * constructor passes the remote provider first, then the no-op override provider.
 */
package di.factories

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class LteNetworkStatusToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(remoteProvider, overrideProvider) {
    override val defaultValue = false

    override val toggle: ToggleKey = forFeature(AppSection.AD_DETAIL, "LTE_NETWORK_STATUS_ENABLED")
}
