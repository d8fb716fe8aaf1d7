/*
 * Declares an integer toggle under AD_DETAIL with a fixed default. IntToggle receives the no-op
 * provider first and the remote source second.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.ToggleKey
import feature.toggles.IntToggle
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class PaypalMinAmountToggle (
    remoteProvider: IntToggleSource
) : IntToggle(NoOpToggleProvider, remoteProvider) {

    /**
     * The defaultValue getter returns this on every read. The underscore only groups digits, so
     * the value is 3000.
     */
    private val minAmount = 3_000

    override val section = AppSection.AD_DETAIL
    override val defaultValue
        get() = minAmount
    override val key = ToggleKey.forFeature(this, "AD_DETAIL_PAYPAL_MIN_AMOUNT")
}
