/*
 * Hosts the password-expired screen. The activity sends user intents to PasswordExpiredModelImpl,
 * draws the screen from the model's view state, and finishes itself when the model emits its
 * single side-effect value. Back presses and the close button both send CloseClick, so the model
 * decides when the screen closes.
 */
package it.subito.login.impl.passwordexpired

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Observer
import app.compose.rememberIntentAction
import logging2.AndroidInjection
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviSideEffectView
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui.passwordexpired.PasswordExpiredScreen
import app.ui.passwordexpired.PasswordExpiredState

class PasswordExpiredActivity : ComponentActivity(),
    MviView<PasswordExpiredState, it.subito.login.impl.passwordexpired.PasswordExpiredState, PasswordExpiredIntent> by MviViewModel2(),
    MviSideEffectView<it.subito.login.impl.passwordexpired.PasswordExpiredState> {

    lateinit var model: PasswordExpiredModelImpl

    // Closes the screen when the model asks for it.
    override val sideEffectObserver: Observer<OneShotValue<it.subito.login.impl.passwordexpired.PasswordExpiredState>> = Observer { event ->
        when (event.consume()) {
            // This is the only value that closes the screen, and the model emits it for
            // CloseClick.
            it.subito.login.impl.passwordexpired.PasswordExpiredState.PasswordExpiredStateValue.INSTANCE -> finish()
            // A null result means the event was already consumed, so it is ignored.
            null -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The back press is not handled directly; the model's side effect later calls finish().
        dispatchViewIntent(PasswordExpiredIntent.CloseClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // model is lateinit and is read by bind below, so it must be set before that call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        MviBinder.bind(this, model, this)

        setContent {
            // Nothing is drawn until the view state has a value, because the first observed value
            // can be null.
            model.viewStateSource.observeAsState().value?.let {
                PasswordExpiredScreen(
                    email = it.email,
                    closePressed = rememberIntentAction(this, model, PasswordExpiredIntent.CloseClick),
                )
            }
        }
    }
}
