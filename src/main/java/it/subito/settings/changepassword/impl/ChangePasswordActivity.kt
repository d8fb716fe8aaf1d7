package it.subito.settings.changepassword.impl

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import it.subito.addetailtransactioninfo.impl.DispatchingObserver
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2

/**
 * Screen that handles user's password change.
 */
class ChangePasswordActivity :
    ComponentActivity(),
    MviView2<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent> {

    @Inject
    lateinit var model: ChangePasswordStore
    private val mviStore: MviViewModel2<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent> =
        MviViewModel2()
    private val effectHandler = DispatchingObserver(this, 3)
    override val effectObserver: Observer<OneShotValue<ChangePasswordEffect>>
        get() = effectHandler
    override val viewStateObserver: Observer<ChangePasswordState>
        get() = mviStore.stateObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: model is lateinit and is read by the bind and setContent calls
        // below, so reading it earlier throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Binding happens before setContent, so it is in place before any UI callback can dispatch
        // an intent.
        MviBinder.bind(this, model, this)
        setContent {
            val uiState by model.viewStateLiveData.observeAsState()
            // observeAsState yields null until viewStateLiveData emits, so nothing is drawn before
            // the first state.
            uiState?.let {
                ChangePasswordScreen(
                    it,
                    { dispatchViewIntent(ChangePasswordIntent.ToggleCurrentPasswordVisibility) },
                    { password -> dispatchViewIntent(ChangePasswordIntent.SetCurrentPassword(password)) },
                    { dispatchViewIntent(ChangePasswordIntent.ToggleNewPasswordVisibility) },
                    { password -> dispatchViewIntent(ChangePasswordIntent.SetNewPassword(password)) },
                    { dispatchViewIntent(ChangePasswordIntent.ToggleConfirmPasswordVisibility) },
                    { password -> dispatchViewIntent(ChangePasswordIntent.SetConfirmPassword(password)) },
                    { dispatchViewIntent(ChangePasswordIntent.SaveClick) },
                    { dispatchViewIntent(ChangePasswordIntent.CloseClick) },
                    { dispatchViewIntent(ChangePasswordIntent.OpenPasswordSuggestion) },
                    { dispatchViewIntent(ChangePasswordIntent.ClosePasswordSuggestion) },
                    { finish() },
                )
            }
        }
    }

    /**
     * Every screen callback except the last, which calls finish directly, arrives here and goes to
     * mviStore, not to model.
     */
    override fun dispatchViewIntent(viewIntent: ChangePasswordIntent) {
        this.mviStore.dispatch(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<ChangePasswordIntent>
        get() = this.mviStore.viewIntentLiveData
}
