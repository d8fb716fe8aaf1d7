/*
 * Defines an on/off toggle keyed "LISTING_MIDDLE_BANNER_ADV", false by default and grouped under
 * AppSection.AD_DETAIL. The injected remote and no-op override providers go straight to
 * BooleanToggle, in that order.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class ListingMiddleBannerAdvToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    override val defaultValue = false

    override val toggle = forFeature("LISTING_MIDDLE_BANNER_ADV")

    override val section = AppSection.AD_DETAIL
}
