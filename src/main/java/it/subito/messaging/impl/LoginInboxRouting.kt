package it.subito.messaging.impl

import android.content.Context
import app.analytics.LoginIntentFactory
import app.tracking.event.Tracker2
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import it.subito.login.api.AuthenticationSource
import tracking3.MessagesLoginClickEvent

/**
 * Opens the login screen when the messaging inbox needs a signed-in user.
 */
internal class LoginInboxRouting(
    private val loginRouter: LoginIntentFactory,
    private val tracker: Tracker2,
) : InboxRouting {

    override fun goToLoginScreen(
        context: Context,
    ) {
        // The click is tracked before the login screen is started.
        tracker.track(MessagesLoginClickEvent.INSTANCE)
        val source = AuthenticationSource.MESSAGING
        // Both the MESSAGING source and the modal flag mark the login as started from messaging.
        context.startActivity(loginRouter.createIntent(source, true, null))
    }
}
