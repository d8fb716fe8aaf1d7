/*
 * A boolean AD_DETAIL toggle, false by default, keyed by a file-private tag and built from
 * injected remote and override providers.
 */
package renravel

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * Private to the file, so it does not clash with other top-level names in the renravel package.
 */
private const val TAG = "BUYNOW_ONBOARDING_ENABLED_TOGGLE"

class BuyNowOnboardingEnabledToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    override val key: ToggleKey = forFeature(AppSection.AD_DETAIL, TAG)
    override val default: Boolean = false
}
