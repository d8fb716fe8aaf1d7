/*
 * Observes LiveData values and uses level to route each one to a single screen: 0 and 3 cast the
 * value to a view state and render it, 1 and 2 pass a one-shot value to static handlers, and any
 * other level consumes a seller-offer error effect and finishes the hosting activity on Close.
 */
package app.ui.bindings4

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetailpaymentmethods.impl.safepaymentmethods.SyraRexPaymentMethodsViewImpl
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdInValueListModelImpl
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorEffect
import it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment
import syrarex.paymentmethods.SyraRexPaymentMethodsViewState

/** Observer shared by several screens; [level] selects the screen it forwards to. */
class SideEffectObserver(val target: Any?, val level: Int) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        val p1 = target
        // Both the target and the event are cast inside each branch, so a level paired with the
        // wrong target or event type throws ClassCastException inside onChanged.
        when (level) {
            0 -> {
                val state = event as ToSSignUpViewState
                ToSSignUpViewImpl.renderState(p1 as ToSSignUpViewImpl, state)
                Unit
            }

            1 -> {
                AdInValueListModelImpl.onOneShotEvent(p1 as AdInValueListModelImpl, event as OneShotValue<*>)
            }

            2 -> {
                ManageMyTransactionsListFragment.handleSideEffect(
                    p1 as ManageMyTransactionsListFragment,
                    event as OneShotValue<*>
                )
                Unit
            }

            3 -> {
                val state = event as SyraRexPaymentMethodsViewState
                SyraRexPaymentMethodsViewImpl.renderState(p1 as SyraRexPaymentMethodsViewImpl, state)
                Unit
            }

            else -> {
                val oneShot = event as OneShotValue<SellerOfferErrorEffect>
                // A null result from consume() is ignored, so nothing happens; a non-null effect
                // is acted on here.
                val effect = oneShot.consume()
                if (effect != null) {
                    // Close is the only effect handled; any other effect throws
                    // NoWhenBranchMatchedException.
                    when (effect) {
                        SellerOfferErrorEffect.Close -> {
                            (p1 as SellerOfferErrorFragment).requireActivity().finish()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
