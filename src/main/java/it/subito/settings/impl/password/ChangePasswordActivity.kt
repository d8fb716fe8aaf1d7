/*
 * Hosts the change-password screen in Compose. After injection it binds itself to the injected
 * ChangePasswordViewModel through bindViewToModel, then draws ChangePasswordScreen from the
 * model's view state. Each user action on the screen gets its own callback object built with this
 * activity. dispatchIntent forwards intents to the MviDelegate store. The MviView getters give
 * bindViewToModel the event observer, the store's observer and the store's state LiveData.
 */
package it.subito.settings.impl.password

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import events.OneTimeEvent
import it.subito.presentation.api.bindViewToModel
import it.subito.search.impl.orderbyselection.EventObserver
import mvi.MviDelegate
import mvi.MviView
import javax.inject.Inject

class ChangePasswordActivity : AppCompatActivity(), MviView {

    private val stateObserver = EventObserver(this, 2)
    private val stateStore = MviDelegate<ChangePasswordState, ChangePasswordEvent, ChangePasswordIntent>(false)

    @Inject
    lateinit var model: ChangePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit model is assigned before any code
        // can read it; reading it unassigned throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Must follow injection, because it reads model.
        bindViewToModel(this, model, this)

        val view = ComposeView(this)
        setContentView(view)
        view.setContent {
            // observeAsState yields null until the LiveData first emits, so the let draws nothing
            // before the first state; each later emission recomposes the screen with the new
            // state.
            model.viewState()
                .observeAsState()
                .value
                ?.let {
                    ChangePasswordScreen(
                        state = it,
                        onBack = BackCallback(this),
                        onOldPasswordChange = OldPasswordChangeCallback(this),
                        onNewPasswordChange = NewPasswordChangeCallback(this),
                        onRepeatPasswordChange = RepeatPasswordChangeCallback(this),
                        onOldPasswordImeAction = OldPasswordImeCallback(this),
                        onNewPasswordImeAction = NewPasswordImeCallback(this),
                        onRepeatPasswordImeAction = RepeatPasswordImeCallback(this),
                        onVisibilityToggle = VisibilityToggleCallback(this),
                        onChangePasswordClick = ChangePasswordClickCallback(this),
                        onGoToForgotPassword = ForgotPasswordCallback(this),
                        onDialogSubmit = DialogSubmitCallback(this),
                    )
                }
        }
    }

    /**
     * Hands out the single EventObserver created for this activity, so repeated calls share one
     * observer.
     */
    override fun getStateObserver(): Observer<OneTimeEvent<ChangePasswordEvent>> = stateObserver
    override fun getIntentObserver(): Observer<ChangePasswordState> = stateStore.getIntentObserver()
    override fun getStateLiveData(): MutableLiveData<ChangePasswordState> = stateStore.getStateLiveData()

    /**
     * Intents from the screen reach the store here, through stateStore.send.
     */
    fun dispatchIntent(viewIntent: ChangePasswordIntent) {
        stateStore.send(viewIntent)
    }
}
