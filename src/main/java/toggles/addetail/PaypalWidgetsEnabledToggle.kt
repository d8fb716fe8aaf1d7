/*
 * Declares a boolean toggle under AD_DETAIL that defaults to true.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PaypalWidgetsEnabledToggle(
    remoteProvider: BooleanRemoteToggleProvider
) : BooleanToggle(remoteProvider, NoOpToggleProvider) {

    override val section = AppSection.AD_DETAIL
    override val defaultValue = true
    override val key = ToggleKey.forFeature(this, "AD_DETAIL_PAYPAL_WIDGETS_ENABLED_TOGGLE")
}
