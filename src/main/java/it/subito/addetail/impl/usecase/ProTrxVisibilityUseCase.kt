/*
 * Decides whether the transaction promotion is visible for an ad, using the same rule as the
 * transaction check in ContactActionsUseCase but without its price conditions.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.isBusinessType
import app.classifieds.isDetailBlank
import app.classifieds.isShippable
import app.event.Transformer
import shipping.promotion.PromoVisibility
import transactions.toggles.ProTrxEnabledToggle

/** Checks provided business conditions to determine if the promotion is visible. */
class ProTrxVisibilityUseCase(
    private val proTrxEnabledToggle: ProTrxEnabledToggle
) : Transformer<Ad, PromoVisibility> {

    override fun transform(input: Ad): PromoVisibility {
        val isPro = input.isBusinessType
        val producerCompatibility = proTrxEnabledToggle.evaluate().adDetail
        val proIsCompatible = producerCompatibility && input.advertiserProTrxEnabled
        // A private ad needs only to be shippable with blank detail; a business ad also needs both
        // the toggle's ad detail flag and the advertiser's own pro transaction flag.
        return if (
            input.isShippable &&
            input.isDetailBlank &&
            (!isPro || proIsCompatible)
        ) {
            PromoVisibility.Visible
        } else {
            PromoVisibility.Hidden
        }
    }
}
