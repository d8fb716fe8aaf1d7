/*
 * Routes a LiveData value to one of three owners chosen by an integer, so one Observer class can
 * serve several screens. For the reset-password activity it consumes a one-shot navigation event
 * and either finishes the activity or starts the login intent. For the two transaction models it
 * passes the value unchanged to their own viewIntentObserver.
 */
package it.subito.login.impl.newpassword

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.transactions.impl.actions.close.request.TorveToRequestModelImpl
import it.subito.transactions.impl.actions.close.request.TorveToRequestViewIntent
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingModelImpl
import it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingViewIntent

class IntentObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {

    // [kind] selects which owner [target] is and how the observed value is handled.
    override fun onChanged(value: Any?) {
        // kind must match the type of target: 0 is ResetPasswordActivity, 1 is
        // TorveToRequestModelImpl, anything else SellerOfferOnboardingModelImpl; a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> {
                // consume() yields the event only the first time. Later deliveries of the same
                // OneShotValue give null and do nothing.
                val action = (value as OneShotValue<*>).consume() as LoginNavigationEvent?

                if (action != null) {
                    when (action) {
                        LoginNavigationEvent.Idle -> (target as ResetPasswordActivity).finish()
                        is LoginNavigationEvent.StartLogin -> (target as ResetPasswordActivity).startActivity(action.intent)
                    }
                }
            }

            1 -> {
                (target as TorveToRequestModelImpl).viewIntentObserver.onChanged(value as OneShotValue<TorveToRequestViewIntent>)
            }

            else -> {
                (target as SellerOfferOnboardingModelImpl).viewIntentObserver.onChanged(value as OneShotValue<SellerOfferOnboardingViewIntent>)
            }
        }
    }
}
