package it.subito.trust.impl.pab

import ads2.UserAd
import app.trade.buyer.BuyerChecker
import di.factories.PickABuyerToggle
import feature.toggles.FeatureFlags
import trading.salesTransactionId
import trust.network.TrustApi

class PickABuyerEnabledForAdUseCaseImpl(
    private val pickABuyerToggle: PickABuyerToggle,
    private val trustService: TrustApi
) : BuyerChecker {

    override suspend fun execute(userAd: UserAd): Boolean {
        // Without a sales transaction there is no item to look up, so the feature stays off.
        if (userAd.salesTransactionId == null) {
            return false
        }

        // The toggle must be enabled and must also list this ad's category.
        if (!FeatureFlags.get(pickABuyerToggle).isEnabled ||
            !FeatureFlags.get(pickABuyerToggle).categories.contains(userAd.category.id)
        ) {
            return false
        }

        // A failed lookup still enables the feature; a locked item disables it
        return trustService.getItem(userAd.salesTransactionId!!).fold(
            ifRight = { !it.locked },
            ifLeft = { true }
        )
    }
}
