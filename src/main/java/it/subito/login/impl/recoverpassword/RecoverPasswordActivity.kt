/*
 * Hosts the password-recovery screen: it injects its dependencies, draws Compose content inside
 * CorporateTheme and binds itself to the injected model through MviBinder. Intents the view
 * dispatches go to the presenter, while one-shot side effects from the model reach a
 * RecoverPasswordObserver that can finish this activity or open a mail app.
 */
package it.subito.login.impl.recoverpassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import it.subito.common.ui.widget.ToastProxyImpl
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviSideEffectView
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

class RecoverPasswordActivity :
    AppCompatActivity(),
    MviView<RecoverPasswordViewState, RecoverPasswordUiState, RecoverPasswordViewIntent>,
    MviSideEffectView<RecoverPasswordUiState> {

    @Inject
    lateinit var model: RecoverPasswordViewModel

    @Inject
    lateinit var toastProxy: ToastProxyImpl

    private val presenter = MviViewModel2<RecoverPasswordViewState, RecoverPasswordUiState, RecoverPasswordViewIntent>()

    /**
     * Receives this activity so the observer can call finish, startActivity and toastProxy on it.
     */
    private val sideEffectObserverImpl = RecoverPasswordObserver<OneShotValue<RecoverPasswordUiState>>(this)

    // MVI View Interface

    override val viewIntentLiveData: MutableLiveData<OneShotValue<RecoverPasswordViewIntent>>
        get() = presenter.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: RecoverPasswordViewIntent) = presenter.dispatchViewIntent(viewIntent)

    override val viewStateObserver: Observer<RecoverPasswordViewState> get() = presenter.viewStateObserver

    override val sideEffectObserver: Observer<OneShotValue<RecoverPasswordUiState>> get() = sideEffectObserverImpl

    // Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so model and toastProxy are set before anything
        // uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            CorporateTheme {
                RecoverPasswordActivityContent(this).invoke(currentComposer, 0)
            }
        }
        MviBinder.bind(this, model, this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is sent as CloseClick instead of the default behaviour; the model answers with
        // IdleState, which the observer turns into finish().
        dispatchViewIntent(RecoverPasswordViewIntent.CloseClick)
    }

}
