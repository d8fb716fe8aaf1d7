/*
 * Boolean remote feature toggle for the PHONE_VERIFICATION_ENABLED key. It is wired to the given
 * remote provider and a no-op override provider, with false as its default value.
 */
package it.subito.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PhoneVerificationToggle(
    provider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider,
) : BooleanToggle(
    remoteToggleProvider = provider,
    overrideToggleProvider = overrideProvider,
) {
    /**
     * The key is created once per instance with forFeature, and the toggle getter returns it
     * unchanged.
     */
    private val phoneVerificationEnabled = forFeature("PHONE_VERIFICATION_ENABLED")

    init {
        // The section is looked up but not kept.
        AppSection.AD_DETAIL
    }

    override val defaultValue: Boolean = false

    override val toggle: ToggleKey
        get() = phoneVerificationEnabled
}
