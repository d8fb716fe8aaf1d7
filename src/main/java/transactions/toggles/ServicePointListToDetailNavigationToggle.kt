/*
 * Declares a boolean feature toggle for service point list to detail navigation, false by default.
 * MultiTypeProvider builds it for id 0 from its delegate's remote provider.
 */
package transactions.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

internal class ServicePointListToDetailNavigationToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(remoteProvider, overrideProvider) {

    override val key: ToggleKey =
        forFeature("SERVICE_POINT_LIST_TO_DETAIL_NAVIGATION_ENABLED")

    override val defaultValue: Boolean = false
}
