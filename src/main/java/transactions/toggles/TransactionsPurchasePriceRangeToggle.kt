/*
 * Declares a string remote toggle encoding a purchase price range as "start-end", and parses it
 * into an IntRange.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.FeatureFlags
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.StringToggle
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class TransactionsPurchasePriceRangeToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteConfigStringReader
) : StringToggle(overrideProvider, remoteProvider) {

    /**
     * Parsed by getRange as 1..500.
     */
    override val defaultValue: String = "1-500"

    override val key: ToggleKey =
        AppSection.AD_DETAIL.forFeature("TRANSACTIONS_PURCHASE_PRICE_RANGE")

    /**
     * Parses the toggle value, e.g. "50-200" gives 50..200; "100" gives 100..100, since first and
     * last are the same element; "1-500-900" gives 1..900, ignoring middle parts.
     */
    fun getRange(): IntRange {
        // A non-numeric part, such as the empty string produced by "" or "-5", makes toInt throw
        // NumberFormatException; "500-1" yields an empty range.
        val rangeStr = FeatureFlags.getValue(this).split("-")
        val start = rangeStr.firstOrNull()?.toInt() ?: 1
        val end = rangeStr.lastOrNull()?.toInt() ?: 500
        return start..end
    }
}
