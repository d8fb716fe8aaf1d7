package it.subito.autocomplete.impl.fragment

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationModelImpl
import it.subito.transactions.impl.actions.galrodex.GalroDexEffect
import it.subito.transactions.impl.actions.galrodex.GalroDexModelImpl
import it.subito.transactions.impl.actions.galrodex.GalroDexViewIntent
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoModelImpl

/**
 * Observer shared by several screens: [type] selects how [target] handles the one-shot value.
 */
class DispatchingObserver(
    val target: Any,
    val type: Int,
) : Observer<OneShotValue> {

    /**
     * type 0 to 2 picks the handler on the matching class. Any other value, negatives included,
     * goes to GalroDexModelImpl. target must be of the class its type expects, or the
     * cast throws ClassCastException.
     */
    override fun onChanged(value: OneShotValue) {
        when (type) {
            0 -> AutocompleteFragment.onSideEffectEvent(target as AutocompleteFragment, value)
            1 -> CyviRelCancellationModelImpl.handleIntentEvent(target as CyviRelCancellationModelImpl, value)
            2 -> SellerKYCStepTwoModelImpl.handleViewIntentEvent(target as SellerKYCStepTwoModelImpl, value)
            else -> {
                // A null from consume() posts nothing. Each intent maps to exactly one effect.
                with(target as GalroDexModelImpl) {
                    (value.consume() as GalroDexViewIntent?)?.let { intent ->
                        when(intent) {
                            GalroDexViewIntent.OnButtonClick ->
                                postSideEffect(GalroDexEffect.NavigateBack)
                            GalroDexViewIntent.OnToolbarButtonClick ->
                                postSideEffect(GalroDexEffect.Close)
                        }
                    }
                }
            }
        }
    }
}
