/*
 * Runs the change-password screen as a Compose activity driven by an injected store. In onCreate
 * the store is injected, then bound to the activity as view, and the screen is drawn from the
 * store's view-state stream. UI callbacks become intents routed through the local MviViewModel2,
 * and effects reach the shared dispatching observer.
 */
package it.subito.settings.changepassword.impl

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetailtransactioninfo.impl.DispatchingObserver
import logging2.AndroidInjection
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
    /**
     * Local helper that owns the intent LiveData and the view-state observer; the activity
     * delegates both to it rather than keeping its own.
     */
    private val mviStore: MviViewModel2<ChangePasswordState, ChangePasswordEffect, ChangePasswordIntent> =
        MviViewModel2()
    // The shared observer's change-password case: NoEffect (a close or a saved change) finishes the screen.
    private val effectHandler = DispatchingObserver(this, 3)
    /**
     * The shared observer is typed for other effects, so it is cast to the effect type this view
     * must expose.
     */
    @Suppress("UNCHECKED_CAST")
    override val sideEffectObserver: Observer<OneShotValue<ChangePasswordEffect>>
        get() = effectHandler as Observer<OneShotValue<ChangePasswordEffect>>
    override val viewStateObserver: Observer<ChangePasswordState>
        get() = mviStore.viewStateObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything reads the lateinit model; reading it earlier throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        MviBinder.bind(this, model, this)
        setContent {
            // observeAsState yields null until the store emits a first state, so nothing is drawn
            // until then.
            val uiState by model.viewStateSource.observeAsState()
            uiState?.let {
                // Every callback except cancel becomes an intent for the store; cancel calls
                // finish() directly and bypasses the store.
                ChangePasswordScreen(
                    it,
                    backPressed = { dispatchViewIntent(ChangePasswordIntent.CloseClick) },
                    toggleCurrentPasswordVisibility = { dispatchViewIntent(ChangePasswordIntent.ToggleCurrentPasswordVisibility) },
                    currentPasswordChanged = { password -> dispatchViewIntent(ChangePasswordIntent.SetCurrentPassword(password)) },
                    toggleNewPasswordVisibility = { dispatchViewIntent(ChangePasswordIntent.ToggleNewPasswordVisibility) },
                    newPasswordChanged = { password -> dispatchViewIntent(ChangePasswordIntent.SetNewPassword(password)) },
                    toggleConfirmPasswordVisibility = { dispatchViewIntent(ChangePasswordIntent.ToggleConfirmPasswordVisibility) },
                    confirmPasswordChanged = { password -> dispatchViewIntent(ChangePasswordIntent.SetConfirmPassword(password)) },
                    saveClicked = { dispatchViewIntent(ChangePasswordIntent.SaveClick) },
                    passwordInfoClicked = { dispatchViewIntent(ChangePasswordIntent.OpenPasswordSuggestion) },
                    closePasswordInfo = { dispatchViewIntent(ChangePasswordIntent.ClosePasswordSuggestion) },
                    cancelClicked = { finish() },
                )
            }
        }
    }

    /**
     * Only forwards to the local helper, which posts the intent on viewIntentLiveData.
     */
    override fun dispatchViewIntent(viewIntent: ChangePasswordIntent) {
        this.mviStore.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ChangePasswordIntent>>
        get() = this.mviStore.viewIntentLiveData
}
