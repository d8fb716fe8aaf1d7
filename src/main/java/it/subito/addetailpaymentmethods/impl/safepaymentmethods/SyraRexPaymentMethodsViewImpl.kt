/*
 * A custom ConstraintLayout that inflates its binding into itself and serves as the view half of
 * the payment methods MVI pair. Intents and side effects pass through an internal MviViewModel2
 * relay, and each view state only shows or hides the PayPal logo icon.
 */
package it.subito.addetailpaymentmethods.impl.safepaymentmethods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.garnelio.binding.SyraRexPaymentMethodsBinding
import syrarex.paymentmethods.SyraRexPaymentMethodsViewState
import app.ui3.setVisibleOrGone

class SyraRexPaymentMethodsViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle),
    MviView2<SyraRexPaymentMethodsViewState, Any, SyraRexPaymentMethodsViewIntent> {
    /**
     * This relay keeps the intent stream and the side effect observer, so the view keeps no state
     * of its own.
     */
    private val intentRelay = MviViewModel2<
        SyraRexPaymentMethodsViewState,
        Any,
        SyraRexPaymentMethodsViewIntent,
        >()

    /**
     * Passing this as the parent attaches the inflated views directly under this layout.
     */
    private val binding = SyraRexPaymentMethodsBinding.inflate(LayoutInflater.from(context), this)

    override fun dispatchViewIntent(viewIntent: SyraRexPaymentMethodsViewIntent) {
        intentRelay.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<Any>> get() = intentRelay.sideEffectObserver

    /**
     * Each state drives a single render step, so the icon's visibility always follows the latest
     * isPayPalVisible value.
     */
    override val viewStateObserver = Observer<SyraRexPaymentMethodsViewState> { renderPayPalLogo(it) }

    override val viewIntentLiveData
        get() = intentRelay.viewIntentLiveData

    private fun renderPayPalLogo(viewState: SyraRexPaymentMethodsViewState) =
        binding.iconImage.setVisibleOrGone(viewState.isPayPalVisible, false)
}
