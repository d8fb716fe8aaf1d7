package shipping.promotion

import ads2.Ad
import app.event.Transformer
import shipping.utils.isShippingTypeOneOrNone
import shipping.utils.isShippingTypeZero
import toggles.addetail.PaypalWidgetsEnabledToggle
import transactions.toggles.BraintreePaymentMethodsToggle
import transactions.toggles.ExperimentBooleanToggle

class ShippingPromoEligibility(
    private val braintreePaymentMethodsToggle: BraintreePaymentMethodsToggle,
    private val payPalWidgetsEnabledToggle: PaypalWidgetsEnabledToggle,
    private val removePayPalToggle: ExperimentBooleanToggle,
) : Transformer<Ad, Boolean> {

    /**
     * Needs the widget toggle, an entry point matching the ad's shipping type, and the removal
     * experiment evaluating false.
     */
    override fun transform(input: Ad): Boolean {
        return payPalWidgetsEnabledToggle.get() && (
            (isShippingTypeZero(input) && braintreePaymentMethodsToggle.get().paypalEntryPoints.contains("full_shipping")) ||
                (isShippingTypeOneOrNone(input) && braintreePaymentMethodsToggle.get().paypalEntryPoints.contains("light_shipping"))
            ) &&
            !removePayPalToggle.evaluate(
                mapOf(
                    "adURN" to input.currency
                )
            )
    }
}
