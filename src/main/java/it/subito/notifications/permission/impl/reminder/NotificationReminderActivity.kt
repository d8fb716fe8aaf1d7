/*
 * Shows a full-screen Compose reminder that asks the user to turn on notifications. Button clicks
 * and the back gesture become view intents, sent through the MVI delegate to the injected model.
 * The model answers with PermissionReminderAction side effects, which the activity carries out: it
 * requests POST_NOTIFICATIONS, opens the app settings, or finishes. The result of the permission
 * dialog is sent back as one more intent, so the model can track it before asking to close. The
 * model must be injected before it is bound and before the content reads its state.
 */
package it.subito.notifications.permission.impl.reminder

import android.Manifest
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import app.event.OneShotValue
import logging2.AndroidInjection
import intents.IntentHelper
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.compose.rememberIntentCallback

class NotificationReminderActivity : AppCompatActivity(),
    MviView<NotificationReminderState, PermissionReminderAction, NotificationReminderIntent> {

    private val delegate =
        MviViewModel2<NotificationReminderState, PermissionReminderAction, NotificationReminderIntent>()

    /**
     * Enabled from the start, so system back never finishes the activity directly. It goes through
     * the model as CloseClick, like the close button, and the skip is tracked first.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dispatchViewIntent(NotificationReminderIntent.CloseClick)
        }
    }

    @Inject lateinit var model: NotificationReminderContract

    /**
     * Registered in a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires. The callback gets true when the permission was
     * granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            dispatchViewIntent(NotificationReminderIntent.CloseAfterPermissionResult(result))
        }

    override val viewStateObserver: Observer<NotificationReminderState>
        get() = delegate.viewStateObserver

    override val sideEffectObserver =
        Observer<OneShotValue<PermissionReminderAction>> {
            // A null from consume() is ignored, so only a pending value reaches handleSideEffect.
            it.consume()?.let { sideEffectAction ->
                handleSideEffect(sideEffectAction)
            }
        }

    override val viewIntentLiveData
        get() = delegate.viewIntentLiveData

    override fun dispatchViewIntent(viewIntent: NotificationReminderIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }

    private fun handleSideEffect(action: PermissionReminderAction) {
        when (action) {
            // Launching the permission request does not finish the activity. The screen stays
            // until the result callback above sends CloseAfterPermissionResult and the model
            // replies with CloseAction.
            PermissionReminderAction.RequestPermissionAction.INSTANCE -> permissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS)
            PermissionReminderAction.CloseAction.INSTANCE -> finish()
            // Finishing right after starting the settings screen means the reminder is not shown
            // again when the user returns from settings.
            PermissionReminderAction.OpenAppSettingsAction.INSTANCE -> {
                IntentHelper.startIntent(this, IntentHelper.createAppSettingsIntent(this))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so model is assigned before the binding below and
        // the composition read it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        MviBinder.bind(this, model, this)
        setContent {
            // The default NotificationReminderState() is used only until the model's state source
            // delivers its first value.
            val state = model.viewStateSource.observeAsState(NotificationReminderState())
            NotificationReminderScreen(
                title = state.value.title,
                subtitle = state.value.subtitle,
                enabled = state.value.enableButtonVisible,
                enablePushPressed = rememberIntentCallback(this, model, NotificationReminderIntent.EnablePushClick),
                onCloseClick = rememberIntentCallback(this, model, NotificationReminderIntent.CloseClick),
                modifier = Modifier.fillMaxSize())
        }
    }
}
