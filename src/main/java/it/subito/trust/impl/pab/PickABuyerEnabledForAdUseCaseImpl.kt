/*
 * Decides whether pick-a-buyer is offered for an ad. The ad must have a sales transaction id, and
 * the toggle must be enabled and list the ad's category. After that, the feature is turned off
 * only when TrustApi reports the item as locked.
 */
package it.subito.trust.impl.pab

import ads2.UserAd
import app.core.Either
import app.trade.buyer.BuyerChecker
import di.factories.PickABuyerToggle
import feature.toggles.FeatureFlags
import trading.salesTransactionId
import trust.network.TrustApi

class PickABuyerEnabledForAdUseCaseImpl(
    private val pickABuyerToggle: PickABuyerToggle,
    private val trustService: TrustApi
) : BuyerChecker {

    override suspend fun check(userAd: UserAd): Boolean {
        if (userAd.salesTransactionId == null) {
            return false
        }

        // The enabled state and the category list must both pass; if either fails, the check
        // returns false.
        if (!FeatureFlags.get(pickABuyerToggle).isEnabled ||
            !FeatureFlags.get(pickABuyerToggle).categories.contains(userAd.category.id)
        ) {
            return false
        }

        // A failed lookup still enables the feature; a locked item disables it
        return when (val item = trustService.getItem(userAd.salesTransactionId!!)) {
            is Either.Right -> !item.value.isLocked
            is Either.Left -> true
        }
    }
}
