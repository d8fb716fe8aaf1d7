/*
 * ViewModel for the password-expired screen, holding the email as its initial state. It answers
 * CloseClick by emitting a side effect, and the activity turns that side effect into finish().
 */
package it.subito.login.impl.passwordexpired

import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ui.passwordexpired.PasswordExpiredState

class PasswordExpiredModelImpl(
    email: String
) : ViewModel(),
    MviViewModel<PasswordExpiredState, it.subito.login.impl.passwordexpired.PasswordExpiredState, PasswordExpiredIntent> by MviModelImpl(
        initialState = PasswordExpiredState(email = email),
        debugEnabled = false
    ) {

    /**
     * Each intent is consumed once; a null from consume() means it was already handled, so nothing
     * happens.
     */
    override val viewIntentObserver: Observer<OneShotValue<PasswordExpiredIntent>> =
        Observer { intent ->
            when (intent.consume()) {
                PasswordExpiredIntent.CloseClick -> {
                    emitSideEffect(it.subito.login.impl.passwordexpired.PasswordExpiredState.PasswordExpiredStateValue.INSTANCE)
                }

                null -> {}
            }
        }
}
