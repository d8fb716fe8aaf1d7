/*
 * Chooses which contact buttons an ad detail shows and returns them as a CtaConfiguration.Config
 * of ContactMethod values. apply returns an empty config for non-listing ads and for ads owned by
 * the current session. For all other ads it derives flags from shipping, price range, business
 * type and toggles, then takes the first matching when branch.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import ads2.Category2
import ads2.ListingAd
import app.classifieds.isBusinessType
import app.classifieds.isDetailBlank
import app.classifieds.isOwnedBySession
import app.classifieds.isShippable
import app.contact.ContactMethod
import di.factories.PhoneToggle
import pricing.findPriceValue
import promotion.CtaConfiguration
import session.credentials.SessionState
import toggles.addetail.ExperimentConfigToggle
import toggles.addetail.MakeAnOfferConfigToggle
import transactions.toggles.ProTrxEnabledToggle
import transactions.toggles.TransactionsPurchasePriceRangeToggle

internal class ContactActionsUseCase(
    private val priceRangeToggle: TransactionsPurchasePriceRangeToggle,
    private val sessionStatusProvider: SessionState,
    private val phoneToggle: PhoneToggle,
    private val makeProOfferConfigToggle: MakeAnOfferConfigToggle,
    private val makeProOfferExperimentToggle: ExperimentConfigToggle,
    private val proTrxEnabledToggle: ProTrxEnabledToggle,
) : CtaConfiguration {

    /**
     * The phone is hidden for categories listed by the phone toggle, which is evaluated anew on
     * each call.
     */
    private fun isPhoneAllowed(input: Ad): Boolean =
        input.category.id !in phoneToggle.evaluate().hidePhoneNumberCategories

    override fun apply(input: Ad): CtaConfiguration.Config {
        val isOwned =
            input.isOwnedBySession(sessionStatusProvider)
        val isBusiness = input.isBusinessType
        val producerCompatibility = proTrxEnabledToggle.evaluate().adDetail
        // Compatibility needs both the toggle's ad detail flag and the advertiser's own flag, so
        // isNotProWithProTrx is true for business ads that lack either one.
        val proIsCompatible = producerCompatibility && input.advertiserProTrxEnabled
        val isNotProWithProTrx = !proIsCompatible && isBusiness

        // Prepare data for Ctas configuration
        val isPriceRangeValidForTrx =
            input.findPriceValue() != null && input.findPriceValue() in priceRangeToggle.getRange() &&
                    input.isShippable &&
                    input.isDetailBlank && (!isBusiness || proIsCompatible)
        // Unlike isPriceRangeValidForTrx, which also needs a price inside the toggle range and
        // allows pro-compatible business ads, this flag ignores price and accepts only private ads
        // that are shippable with blank detail.
        val isShippableAndNotPro =
            (input.isShippable &&
                    input.isDetailBlank) && !isBusiness
        // Only listing ads carry a phone, so other ads give false here.
        val isPhoneEnabled = (input as? ListingAd)?.phone != null
        val isListingAd = input is ListingAd
        val isEnabled = !isOwned

        // Non-listing and self-owned ads get the no-argument Config, whatever the toggles say.
        if (!isListingAd || !isEnabled)
            return CtaConfiguration.Config()

        // Branch order decides the result: a private, shippable, blank-detail ad priced 50, with a
        // range containing 50, gives Buy, MakeOffer, Buy; the same ad priced above the range falls
        // to the third branch, MakeOffer, Contact, MakeOffer.
        return when {
            isPriceRangeValidForTrx && isShippableAndNotPro -> CtaConfiguration.Config(
                ContactMethod.Buy,
                ContactMethod.MakeOffer,
                ContactMethod.Buy,
            )
            // Reached only by business ads, because any private ad with isPriceRangeValidForTrx
            // true also has isShippableAndNotPro true.
            isPriceRangeValidForTrx && proIsCompatible -> CtaConfiguration.Config(
                ContactMethod.Buy,
                ContactMethod.Contact,
                ContactMethod.Buy,
            )
            !isPriceRangeValidForTrx && isShippableAndNotPro -> CtaConfiguration.Config(
                ContactMethod.MakeOffer,
                ContactMethod.Contact,
                ContactMethod.MakeOffer,
            )
            // MakeProOffer needs the AUTO category, the offer toggle, an authenticated session and
            // the experiment toggle; otherwise the result is Mail. Here the phone depends only on
            // its presence, and isPhoneAllowed is not consulted.
            isNotProWithProTrx -> {
                val ctaConfig = if (input.category == Category2.AUTO &&
                    makeProOfferConfigToggle.evaluate().enabled && sessionStatusProvider.isAuthenticated() &&
                    makeProOfferExperimentToggle.evaluate()) {
                    ContactMethod.MakeProOffer
                } else {
                    ContactMethod.Mail
                }
                CtaConfiguration.Config(
                    ctaConfig,
                    if (isPhoneEnabled) ContactMethod.Phone else null,
                )
            }
            // Pro-compatible business ads whose transaction check failed, for example when the
            // price is missing or out of range.
            proIsCompatible -> CtaConfiguration.Config(
                ContactMethod.Contact,
                if (isPhoneEnabled && isPhoneAllowed(input)) ContactMethod.Phone else null
            )
            // Private ads that are not both shippable and blank-detail.
            !isBusiness -> CtaConfiguration.Config(
                ContactMethod.Contact,
                if (isPhoneEnabled && isPhoneAllowed(input)) ContactMethod.Phone else null
            )
            else -> CtaConfiguration.Config()
        }
    }
}
