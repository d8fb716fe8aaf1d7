package app.home.widgets

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.phoneverification.ui.setResultAndFinish
import it.subito.fenlato.impl.list.FenlaToModelImpl
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusSideEffect
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl

/**
 * Serves several targets through one class. The id picks the target type, the handler and the
 * value type, and a mismatch with the id throws ClassCastException.
 */
class ModelObserver(
    private val target: Any,
    val id: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (id) {
            0 -> VerticalsWidgetModelImpl.handleOneShotValue(
                target as VerticalsWidgetModelImpl,
                value as OneShotValue<*>,
            )
            1 -> FenlaToModelImpl.handleOneShotValue(
                target as FenlaToModelImpl,
                value as OneShotValue<*>,
            )
            2 -> {
                // The value is consumed here. A null result ends the flow with a generic error.
                val event = (value as OneShotValue<*>).consume() as PhoneVerificationStatusSideEffect?
                val fragment = target as PhoneVerificationStatusFragment
                when (event) {
                    // An invalid code returns to the code-entry screen and is the only effect that
                    // does not finish with a result.
                    PhoneVerificationStatusSideEffect.InvalidCodeEffect -> fragment.findNavController().navigate(
                        R.id.action_phoneVerificationStatusToPhoneVerificationCode,
                    )
                    is PhoneVerificationStatusSideEffect.ResumeWithErrorEffect -> setResultAndFinish(
                        fragment,
                        PhoneVerificationWidgetResult.Error.Network(event.networkError)
                    )
                    // Exhausted retries, verification and null all call setResultAndFinish, each
                    // with its own result.
                    PhoneVerificationStatusSideEffect.RetriesExhaustedEffect -> setResultAndFinish(
                        fragment,
                        PhoneVerificationWidgetResult.Error.NoMoreAttempts,
                    )
                    PhoneVerificationStatusSideEffect.VerifiedEffect -> setResultAndFinish(
                        fragment,
                        PhoneVerificationWidgetResult.Success.AlreadyVerified,
                    )
                    null -> setResultAndFinish(
                        fragment,
                        PhoneVerificationWidgetResult.Error.Generic,
                    )
                }
            }
            else -> SellerConfirmReturnModelImpl.handleOneShotValue(
                target as SellerConfirmReturnModelImpl,
                value as OneShotValue<*>,
            )
        }
    }
}
