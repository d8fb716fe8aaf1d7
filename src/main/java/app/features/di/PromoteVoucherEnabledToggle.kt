/*
 * Declares a boolean toggle in the ad detail section that defaults to false. It is keyed by the
 * PROMOTE_VOUCHER_ENABLED feature name and passes NoOpToggleProvider as its second provider.
 */
package app.features.di

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class PromoteVoucherEnabledToggle(remoteBooleanToggleProvider: BooleanRemoteToggleProvider) : BooleanToggle(remoteBooleanToggleProvider, NoOpToggleProvider) {
    override val defaultValue: Boolean
        get() = false
    override val section: AppSection = AppSection.AD_DETAIL
    /**
     * Created once at construction, so key always returns this same instance.
     */
    private val promoteVoucherEnabled: ToggleKey = forFeature(this, "PROMOTE_VOUCHER_ENABLED")
    override val key: ToggleKey get() = promoteVoucherEnabled
}
