/*
 * Creates a payment-methods view for an ad. It obtains an activity-scoped model through a factory
 * that reads this class's ShippingPromoEligibility, then binds a new view to that model.
 */
package syrarex.paymentmethods

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import app.mvi.bind
import it.subito.addetailpaymentmethods.impl.safepaymentmethods.SyraRexPaymentMethodsModelImpl
import it.subito.addetailpaymentmethods.impl.safepaymentmethods.SyraRexPaymentMethodsViewImpl
import shipping.promotion.ShippingPromoEligibility

public class SyraRexPaymentMethodsViewFactory(
    private val activity: AppCompatActivity,
    internal val shouldShowPayPalLogoUseCase: ShippingPromoEligibility
) {
    public fun createView(ad: Ad): SyraRexPaymentMethodsViewImpl {
        val factory = SyraRexPaymentMethodsModelFactory(ad, this)
        // The model lives in the activity's ViewModel store under its class. A later createView
        // call in the same activity gets the existing model back without using the factory, so the
        // new ad is not passed to it.
        val model = ViewModelProvider(activity, factory)[SyraRexPaymentMethodsModelImpl::class.java]
        return SyraRexPaymentMethodsViewImpl(activity).also { view ->
            view.bind(model, activity)
        }
    }
}
