package it.subito.evmerio.impl.usecase

import ads2.Ad
import toggles.addetail.PaypalMinAmountToggle
import toggles.addetail.PaypalWidgetsEnabledToggle
import classifieds.isDetailBlank
import classifieds.isShippingTypeOneOrNone
import classifieds.isShippingTypeZero
import feature.toggles.FeatureFlags
import toggles.listing.AdAvailabilityToggle
import cyletix.CyleTixService
import pricing.findPriceValue
import transactions.toggles.BraintreePaymentMethodsToggle

class PayPalCommunicationFormatterUseCaseImpl(
    private val adAvailabilityEnabled: AdAvailabilityToggle,
    private val payPalImpressionUseCase: PayPalImpressionUseCase,
    private val braintreePaymentMethodsToggle: BraintreePaymentMethodsToggle,
    private val bannerService: CyleTixService,
    private val payPalWidgetsEnabledToggle: PaypalWidgetsEnabledToggle,
    private val payPalMinAmountToggle: PaypalMinAmountToggle
) : PayPalCommunicationFormatterUseCase {

    override suspend fun execute(ad: Ad): PayPalCommunicationFormatterUseCase.PayPalMessage? {
        if (!FeatureFlags.value(payPalWidgetsEnabledToggle)) return null

        // A missing price counts as 0 and fails any positive minimum; e.g. price 15 gives 1500,
        // which is compared with the toggle value.
        if ((ad.findPriceValue() ?: 0) * 100 < FeatureFlags.value(payPalMinAmountToggle)) {
            return null
        }

        // With the availability toggle on, an ad whose detail is not blank gets no message.
        if (FeatureFlags.value(adAvailabilityEnabled) && !isDetailBlank(ad)) {
            return null
        }

        val braintreeConfig = FeatureFlags.value(braintreePaymentMethodsToggle)
        val paypalEntryPoints = braintreeConfig.paypalEntryPoints
        val onlyLightShipping = isShippingTypeZero(ad) && paypalEntryPoints.contains("full_shipping")
        val fullOrWithoutShipping = isShippingTypeOneOrNone(ad) &&
            paypalEntryPoints.contains("light_shipping")

        // At least one shipping-type and entry-point pair must match; otherwise there is no
        // message.
        if (!onlyLightShipping && !fullOrWithoutShipping) {
            return null
        }

        val amount = ad.findPriceValue() ?: return null
        // The banner service gets the amount in cents as text, e.g. 25 becomes "2500".
        val amountInCents = amount * 100
        return bannerService.fetchBanner(amountInCents.toString()).map { response ->
            val message = response.messages.firstOrNull() ?: return@map null
            payPalImpressionUseCase.trackImpression(message.meta.trackingId)
            // fullText puts the bold text and link text on separate lines; boldText stays null.
            PayPalCommunicationFormatterUseCase.PayPalMessage(
                fullText = "${message.content.text.boldText}\n${message.content.text.linkText}",
                linkText = message.content.text.linkText,
                clickUrl = message.meta.clickUrl
            )
        }.getOrNull()
    }
}
