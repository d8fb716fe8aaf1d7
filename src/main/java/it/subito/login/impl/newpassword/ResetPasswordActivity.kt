package it.subito.login.impl.newpassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import javax.inject.Inject
import app.lazy.Serializable2
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.mvi.ViewIntent
import app.ui.theme.CorporateTheme

class ResetPasswordActivity :
    AppCompatActivity(),
    MviView2<ResetPasswordViewState, LoginNavigationEvent, ResetPasswordViewIntent> {

    @Inject lateinit var model: ResetPasswordPresenter

    private val store = MviViewModel2<
        ResetPasswordViewState,
        LoginNavigationEvent,
        ResetPasswordViewIntent>()

    private val observer = IntentObserver(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit model is assigned before it is read
        // below; reading it earlier would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            // observeAsState starts at null until the presenter emits, so nothing is drawn until
            // then; recomposition draws the screen once a state arrives.
            val presenter = model
                .observeState()
                .observeAsState()
                .value
                ?: return@setContent

            CorporateTheme {
                // Each callback only wraps the UI event in an intent and dispatches it; no state
                // is changed here.
                ResetPasswordScreenContent(
                    onClose = {
                        dispatchViewIntent(ResetPasswordViewIntent.CloseClick)
                    },
                    onPasswordChanged = { passwordText ->
                        dispatchViewIntent(
                            ResetPasswordViewIntent.OnPasswordChanged(
                                PasswordField(passwordText)
                            )
                        )
                    },
                    onRepeatPasswordChanged = { confirmPasswordText ->
                        dispatchViewIntent(
                            ResetPasswordViewIntent.OnConfirmPasswordChanged(
                                PasswordField(confirmPasswordText)
                            )
                        )
                    },
                    onPasswordVisibilityClicked = { target ->
                        dispatchViewIntent(
                            ResetPasswordViewIntent.OnPasswordVisibilityClicked(
                                target
                            )
                        )
                    },
                    onAmendFocusCause = { target ->
                        dispatchViewIntent(ResetPasswordViewIntent.AmendFocusCause(target))
                    },
                    onSubmitClicked = {
                        dispatchViewIntent(ResetPasswordViewIntent.OnSendClicked())
                    },
                    onCloseErrorDialog = {
                        dispatchViewIntent(ResetPasswordViewIntent.CloseErrorDialog)
                    },
                    viewState = presenter,
                )
            }
        }
        MviBinder.bind(this, model, this)
    }

    override val viewStateObserver: Observer<ResetPasswordViewState> get() = store.viewStateObserver

    override fun getEffectObserver(): Observer<OneShotValue<LoginNavigationEvent>> = observer

    override fun getStateLiveData() = store.viewIntentLiveData

    /**
     * The cast throws ClassCastException for any ViewIntent that is not a ResetPasswordViewIntent.
     */
    override fun dispatchViewIntent(viewIntent: ViewIntent) =
        store.dispatchViewIntent(viewIntent as ResetPasswordViewIntent)

    /**
     * Back is sent as CloseClick, the same intent as the close button, and super is never called,
     * so the default finish does not happen here.
     */
    @Serializable2
    override fun onBackPressed() = dispatchViewIntent(ResetPasswordViewIntent.CloseClick)
}
