package it.subito.login.impl.newpassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

internal class ResetPasswordActivity :
    AppCompatActivity(),
    MviView<ResetPasswordViewState, LoginNavigationEvent, ResetPasswordViewIntent> by MviViewModel2() {

    lateinit var viewModel: ResetPasswordPresenter

    // Closing finishes the screen; the login action starts the login screen.
    @Suppress("UNCHECKED_CAST")
    override val sideEffectObserver = IntentObserver(this, 0) as Observer<OneShotValue<LoginNavigationEvent>>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit model is assigned before it is read
        // below; reading it earlier would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            // observeAsState starts at null until the model emits, so nothing is drawn until
            // then; recomposition draws the screen once a state arrives.
            val state = viewModel.viewStateSource.observeAsState().value ?: return@setContent

            CorporateTheme {
                // Each callback only wraps the UI event in an intent and dispatches it; no state
                // is changed here.
                ResetPasswordScreenContent(this, state).invoke(currentComposer, 0)
            }
        }
        MviBinder.bind(this, viewModel, this)
        viewModel.onScreenViewed()
    }

    /**
     * Back is sent as CloseClick, the same intent as the close button, and super is never called,
     * so the default finish does not happen here.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = dispatchViewIntent(ResetPasswordViewIntent.CloseClick)
}
