/*
 * Decides whether an ad may offer a transaction by running checks in order and returning false at
 * the first one that fails. Only an ad that passes all of them reaches the price range test.
 */
package it.subito.transactions.impl.common.usecase

import ads2.Ad
import ads2.ListingAd
import app.classifieds.isBusinessType
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.transactions.model.IsTransactionAvailableUseCase
import feature.toggles.FeatureFlags
import pricing.findPriceValue
import toggles.addetail.TransactionsAllowedCategoriesToggle
import transactions.toggles.TransactionsPurchasePriceRangeToggle

internal class TransactionEligibilityFilter(
    private val transactionsPriceRangeToggle: TransactionsPurchasePriceRangeToggle,
    private val transactionsAllowedCategories: TransactionsAllowedCategoriesToggle,
) : IsTransactionAvailableUseCase {

    override fun isAvailable(input: Ad): Boolean {
        // An ad with no price value is never eligible, so every later check can rely on a non-null
        // price.
        val price = input.findPriceValue()
            ?: return false

        // Business listings are excluded.
        if (input is ListingAd && input.isBusinessType) {
            return false
        }

        // Only ads whose detail is blank pass; a non-blank detail makes the ad ineligible.
        if (!input.isDetailBlank)
            return false

        // Exclude non-shippable listings
        if (!input.isShippable) {
            return false
        }

        // The allowed category ids are read from the feature flag on every call.
        if (input.category.id !in FeatureFlags.getValue(transactionsAllowedCategories)) {
            return false
        }

        // The price must fall within the configured range (bounds included).
        val priceRange = transactionsPriceRangeToggle.getRange()
        // For example, with a range of 10 to 500, a price of 500 passes and 501 fails.
        return price in priceRange
    }
}
