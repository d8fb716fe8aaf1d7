/*
 * Decides whether an ad gets a PayPal promotional message and builds it from a remote banner.
 * Feature toggles, the price threshold, the ad's availability detail and the shipping entry points
 * are checked in order, and any failure returns null. Only then is the price sent in cents to the
 * banner service. The first banner message is then tracked as an impression and mapped to the
 * message.
 */
package it.subito.evmerio.impl.usecase

import ads2.Ad
import toggles.addetail.PaypalMinAmountToggle
import toggles.addetail.PaypalWidgetsEnabledToggle
import app.classifieds.isDetailBlank
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import feature.toggles.FeatureFlags
import toggles.listing.AdAvailabilityToggle
import cyletix.CyleTixService
import pricing.findPriceValue
import transactions.toggles.BraintreePaymentMethodsToggle

class PayPalCommunicationFormatterUseCaseImpl internal constructor(
    private val adAvailabilityEnabled: AdAvailabilityToggle,
    private val payPalImpressionUseCase: PayPalImpressionUseCase,
    private val braintreePaymentMethodsToggle: BraintreePaymentMethodsToggle,
    private val bannerService: CyleTixService,
    private val payPalWidgetsEnabledToggle: PaypalWidgetsEnabledToggle,
    private val payPalMinAmountToggle: PaypalMinAmountToggle
) : PayPalCommunicationFormatterUseCase {

    override suspend fun process(ad: Ad): PayPalCommunicationFormatterUseCase.PayPalMessage? {
        if (!FeatureFlags.value(payPalWidgetsEnabledToggle)) return null

        // A missing price counts as 0; the price is scaled by 100 to compare in cents, e.g. price
        // 15 gives 1500, rejected when the toggle holds 2000.
        if ((ad.findPriceValue() ?: 0) * 100 < FeatureFlags.value(payPalMinAmountToggle)) {
            return null
        }

        // With the availability toggle on, ads whose availability detail is not blank get no
        // message.
        if (FeatureFlags.value(adAvailabilityEnabled) && !ad.isDetailBlank) {
            return null
        }

        val braintreeConfig = FeatureFlags.value(braintreePaymentMethodsToggle)
        val paypalEntryPoints = braintreeConfig.paypalEntryPoints
        // An ad qualifies either with shipping type zero and the "full_shipping" entry point, or
        // with shipping type one or none and the "light_shipping" entry point.
        val onlyLightShipping = ad.isShippingTypeZero && paypalEntryPoints.contains("full_shipping")
        val fullOrWithoutShipping = ad.isShippingTypeOneOrNone &&
            paypalEntryPoints.contains("light_shipping")

        if (!onlyLightShipping && !fullOrWithoutShipping) {
            return null
        }

        // The price is read again non-null, so an ad without a price still stops here even when
        // the threshold above let it pass.
        val amount = ad.findPriceValue() ?: return null
        val amountInCents = amount * 100
        // The impression is tracked only when a message exists. A failed fetch becomes null
        // through getOrNull. The link text is the disclaimer that ends the full text, and the bold
        // text stays null.
        return bannerService.fetchBanner(amountInCents.toString()).map { response ->
            val message = response.messages.firstOrNull() ?: return@map null
            payPalImpressionUseCase.trackImpression(message.meta.impressionUrl)
            PayPalCommunicationFormatterUseCase.PayPalMessage(
                fullText = "${message.content.default.main}\n${message.content.default.disclaimer}",
                linkText = message.content.default.disclaimer,
                clickUrl = message.meta.clickUrl
            )
        }.getOrNull()
    }
}
