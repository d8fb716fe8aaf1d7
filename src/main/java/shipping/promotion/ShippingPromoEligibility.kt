/*
 * Decides per ad, as a Boolean transformer driven only by three toggles, whether a PayPal shipping
 * promotion applies. The result is true only when the widgets toggle is on, the ad's shipping type
 * matches an entry point listed by the payment-methods toggle, and the removal experiment,
 * evaluated with the ad's URN, is off.
 */
package shipping.promotion

import ads2.Ad
import app.event.Transformer
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import toggles.addetail.PaypalWidgetsEnabledToggle
import transactions.toggles.BraintreePaymentMethodsToggle
import transactions.toggles.ExperimentBooleanToggle

class ShippingPromoEligibility(
    private val braintreePaymentMethodsToggle: BraintreePaymentMethodsToggle,
    private val payPalWidgetsEnabledToggle: PaypalWidgetsEnabledToggle,
    private val removePayPalToggle: ExperimentBooleanToggle,
) : Transformer<Ad, Boolean> {

    override fun transform(input: Ad): Boolean {
        // Evaluation short-circuits: a false widgets toggle skips everything else. Type zero needs
        // "full_shipping", while type one or none needs "light_shipping".
        return payPalWidgetsEnabledToggle.evaluate() && (
            (input.isShippingTypeZero && braintreePaymentMethodsToggle.evaluate().paypalEntryPoints.contains("full_shipping")) ||
                (input.isShippingTypeOneOrNone && braintreePaymentMethodsToggle.evaluate().paypalEntryPoints.contains("light_shipping"))
            ) &&
            !removePayPalToggle.evaluate(
                mapOf(
                    "adURN" to input.urn
                )
            )
    }
}
