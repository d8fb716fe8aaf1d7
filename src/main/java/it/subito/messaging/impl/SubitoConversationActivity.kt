package it.subito.messaging.impl

import android.os.Bundle
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import it.subito.common.ui.widget.ToastProxyImpl
import javax.inject.Inject
import logging2.AndroidInjection
import app.tracking.event.Tracker2

/**
 * The app's conversation screen: the messaging SDK's ConversationActivity, injected through the app's
 * component so that the app's providers (conversation alerts, routing) find it as their host.
 */
class SubitoConversationActivity : ConversationActivity() {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var toastProxy: ToastProxyImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
