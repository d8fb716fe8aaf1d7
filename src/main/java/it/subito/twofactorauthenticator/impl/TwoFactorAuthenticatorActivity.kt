/*
 * Hosts the two-factor screen in Compose. On creation it injects its fields, binds itself to the
 * injected model through MviBinder, and renders ActivityContent inside CorporateTheme. User
 * actions reach the model as view intents through the local store. The model replies with one-shot
 * UiEvents, which the observer turns into either opening a help URL or finishing with a
 * TwoFactorAuthenticatorResult. Back presses are sent to the model as GoBack.
 */
package it.subito.twofactorauthenticator.impl

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import javax.inject.Inject
import app.campaigns.UrlLauncher
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme

internal class TwoFactorAuthenticatorActivity : AppCompatActivity(),
    MviView<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent> {

    private val store = MviViewModel2<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent>()

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    @Inject
    lateinit var model: TwoFactorAuthenticatorViewModel2

    /**
     * A value that was already consumed returns null, so nothing runs for it.
     */
    private val observer: Observer<OneShotValue<UiEvent>> = Observer { value ->
        value.consume()?.let { event ->
            when (event) {
                is UiEvent.OpenInfoWebView -> {
                    tabsLauncher.launch(this, url = event.url)
                }

                UiEvent.Dismissed -> finishWithResult(TwoFactorAuthenticatorResult.Abandoned)
                is UiEvent.ResumeWithError -> finishWithResult(TwoFactorAuthenticatorResult.Error.Network(event.error))
                is UiEvent.ResumeWithSuccess -> finishWithResult(TwoFactorAuthenticatorResult.Success(event.accessToken))
                UiEvent.Closed -> finishWithResult(TwoFactorAuthenticatorResult.Error.NoMoreAttempts)
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: TwoFactorAuthenticatorViewIntent) {
        store.dispatchViewIntent(viewIntent)
    }

    override val viewStateObserver: Observer<TwoFactorAuthenticatorViewState> get() = store.viewStateObserver
    override val sideEffectObserver get() = observer
    override val viewIntentLiveData: MutableLiveData<OneShotValue<TwoFactorAuthenticatorViewIntent>> get() = store.viewIntentLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because MviBinder.bind below reads the lateinit model field, which
        // would throw if it were still unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        MviBinder.bind(this, model, this)

        setContent {
            CorporateTheme {
                ActivityContent(this).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Super is not called, so back never closes the screen directly. GoBack only toggles the close
     * dialog in the model.
     */
    override fun onBackPressed() {
        val directions = TwoFactorAuthenticatorViewIntent.GoBack
        store.dispatchViewIntent(directions)
    }

    /**
     * Every outcome, including abandonment and errors, is returned with RESULT_OK. Callers must
     * read the real outcome from the TwoFactorAuthResult extra.
     */
    private fun finishWithResult(result: TwoFactorAuthenticatorResult) {
        val data = Intent()
        data.putExtra("TwoFactorAuthResult", result)
        setResult(RESULT_OK, data)
        finish()
    }
}
