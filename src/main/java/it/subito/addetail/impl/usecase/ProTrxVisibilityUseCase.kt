package it.subito.addetail.impl.usecase

import ads2.Ad
import app.classifieds.ListingConditions
import app.event.Transformer
import shipping.promotion.PromoVisibility
import transactions.toggles.ProTrxEnabledToggle

/** Checks provided business conditions to determine if the promotion is visible. */
internal class ProTrxVisibilityUseCase(
    private val proTrxEnabledToggle: ProTrxEnabledToggle
) : Transformer<Ad, PromoVisibility> {

    override fun apply(input: Ad): PromoVisibility {
        val isPro = ListingConditions.isBusinessType(input)
        val producerCompatibility = proTrxEnabledToggle.evaluate().adDetail
        val proIsCompatible = producerCompatibility && input.isActive
        // Visibility needs a shippable ad with a blank detail. Business sellers also need the
        // adDetail toggle on and an active ad.
        return if (
            ListingConditions.isShippable(input) &&
            ListingConditions.isDetailBlank(input) &&
            (!isPro || proIsCompatible)
        ) {
            PromoVisibility.Visible
        } else {
            PromoVisibility.Hidden
        }
    }
}
