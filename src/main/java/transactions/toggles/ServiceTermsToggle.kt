/*
 * Declares a boolean remote toggle, off by default, for service terms in the ad-detail section.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * BooleanToggle takes the remote provider first and NoOpToggleProvider second, the reverse of the
 * GenericToggle subclasses in this package.
 */
class ServiceTermsToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
        remoteToggleProvider,
        NoOpToggleProvider,
    ) {
    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("TUTTO_SUBITO_SERVICE_TERMS_ENABLED")
    override val defaultValue: Boolean = false
}
