/*
 * A view model that reads the ad once at construction, passes it to the promo eligibility
 * transform to fill its only view state, and hands state, side effects, intents and lifecycle
 * callbacks straight to an MviModelImpl.
 */
package it.subito.addetailpaymentmethods.impl.safepaymentmethods

import ads2.Ad
import androidx.lifecycle.ViewModel
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import syrarex.paymentmethods.SyraRexPaymentMethodsViewState
import shipping.promotion.ShippingPromoEligibility

class SyraRexPaymentMethodsModelImpl(
    ad: Ad,
    shouldShowPayPalLogoUseCase: ShippingPromoEligibility,
) : ViewModel(),
    MviViewModel<SyraRexPaymentMethodsViewState, Any, SyraRexPaymentMethodsViewIntent> {
    /**
     * The state is built once here; this class never publishes another, so the logo flag stays as
     * computed when the model is created.
     */
    private val mvi = MviModelImpl<SyraRexPaymentMethodsViewState, Any, SyraRexPaymentMethodsViewIntent>(
        SyraRexPaymentMethodsViewState(
            shouldShowPayPalLogoUseCase.transform(ad),
        ),
        false,
    )

    override val sideEffectLiveData
        get() = mvi.sideEffectLiveData

    override val viewStateSource
        get() = mvi.viewStateSource

    override fun onStart() = mvi.onStart()

    override fun onStop() = mvi.onStop()

    override fun onDestroy() = mvi.onDestroy()

    override fun onPause() = mvi.onPause()

    override fun onResume() = mvi.onResume()

    override val viewIntentObserver get() = mvi.viewIntentObserver
}
