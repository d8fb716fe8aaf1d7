/*
 * Declares a boolean toggle for proximity shipping in the ad detail section. It passes the remote
 * provider and NoOpToggleProvider to BooleanToggle as named arguments and uses false as the
 * fallback value.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class ProximityShippingToggle(
    remoteProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
    remoteToggleProvider = remoteProvider,
    overrideToggleProvider = NoOpToggleProvider,
) {
    override fun defaultValue(): Boolean = false

    /**
     * The key is built once from a fixed string and returned unchanged by toggleKey.
     */
    private val proximityShippingToggle = forFeature(
        "IS_AD_DETAIL_PROXIMITY_SHIPPING_ENABLED",
    )

    // Section this toggle belongs to
    override val section = AppSection.AD_DETAIL

    override fun toggleKey(): ToggleKey = proximityShippingToggle
}
