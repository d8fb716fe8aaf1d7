/*
 * One Observer type that serves four screens, routing each value by `id`. Ids 0, 1 and the else
 * branch forward the value unchanged to the target model's viewIntentObserver. Id 2 consumes a
 * side effect and turns it into navigation or a finishing result on
 * PhoneVerificationStatusFragment. The target must match the id's expected class, or the cast
 * throws ClassCastException.
 */
package app.home.widgets

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.phoneverification.ui.setResultAndFinish
import it.subito.fenlato.impl.list.FenlaToModelImpl
import it.subito.fenlato.impl.list.FenlaToViewIntent
import it.subito.home.impl.widgets.verticals.VerticalsWidgetContract.VerticalsWidgetViewIntent
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusSideEffect
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnViewIntent

/**
 * Casts to OneShotValue<T> cannot check T at runtime, because of type erasure. A payload of the
 * wrong type therefore passes these casts and fails only where the payload is used.
 */
@Suppress("UNCHECKED_CAST")
class ModelObserver(
    private val target: Any,
    val id: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (id) {
            // Ids 0 and 1 hand the OneShotValue over without consuming it, so the model's own
            // observer still sees the value.
            0 -> (target as VerticalsWidgetModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<VerticalsWidgetViewIntent>,
            )
            1 -> (target as FenlaToModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<FenlaToViewIntent>,
            )
            2 -> {
                // The value is consumed here. A null result means it was already consumed and is ignored.
                val event = (value as OneShotValue<*>).consume() as PhoneVerificationStatusSideEffect?
                val fragment = target as PhoneVerificationStatusFragment
                // InvalidCodeEffect moves to the code-entry destination. ResumeWithError wraps its
                // phoneVerificationError in a Network error result.
                when (event) {
                    PhoneVerificationStatusSideEffect.InvalidCodeEffect -> fragment.findNavController().navigate(
                        R.id.action_phoneVerificationStatusToPhoneVerificationCode,
                    )
                    is PhoneVerificationStatusSideEffect.ResumeWithError -> fragment.setResultAndFinish(
                        PhoneVerificationWidgetResult.Error.Network(event.phoneVerificationError)
                    )
                    // Exhausted retries and verification both call setResultAndFinish, each
                    // with its own result.
                    PhoneVerificationStatusSideEffect.RetriesExhaustedEffect -> fragment.setResultAndFinish(
                        PhoneVerificationWidgetResult.Error.NoMoreAttempts,
                    )
                    // A verified number finishes as Success.AlreadyVerified rather than as an
                    // error.
                    PhoneVerificationStatusSideEffect.VerifiedEffect -> fragment.setResultAndFinish(
                        PhoneVerificationWidgetResult.Success.AlreadyVerified,
                    )
                    null -> Unit
                }
            }
            else -> (target as SellerConfirmReturnModelImpl).viewIntentObserver.onChanged(
                value as OneShotValue<SellerConfirmReturnViewIntent>,
            )
        }
    }
}
