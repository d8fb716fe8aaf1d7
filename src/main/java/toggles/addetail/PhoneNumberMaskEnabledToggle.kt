/*
 * Declares a boolean toggle under AD_DETAIL that defaults to false, with its override provider
 * injected through the constructor.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PhoneNumberMaskEnabledToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {
    override val section = AppSection.AD_DETAIL
    override val defaultValue = false
    override val key = ToggleKey.forFeature(this, "PHONE_NUMBER_MASK_ENABLED_TOGGLE")
}
