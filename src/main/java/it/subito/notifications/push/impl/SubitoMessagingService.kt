package it.subito.notifications.push.impl

import com.google.common.collect.ImmutableSet
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.oblera.knocker.android.Knocker
import it.subito.notifications.push.impl.marketingcloud.MarketingCloudNotificationHandler
import logging2.AndroidInjection
import app.tracking.event.PushTokenListener

/**
 * Entry point for all incoming pushes.
 * Marketing Cloud pushes get additional processing, every other push is forwarded to Knocker.
 *
 * New tokens are forwarded to every listener in [onNewTokenReceived].
 */
class SubitoMessagingService : FirebaseMessagingService() {

    /**
     * Handles the pushes coming from Marketing Cloud.
     */
    lateinit var marketingCloudNotificationHandler: MarketingCloudNotificationHandler

    /**
     * Listeners notified of every new token.
     */
    lateinit var onNewTokenReceived: ImmutableSet<@JvmSuppressWildcards PushTokenListener>

    /**
     * Both lateinit properties must be assigned before onMessageReceived or onNewToken runs.
     * Reading either one unassigned throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * For each message received it checks the type of notification it is:
     * - if it carries the uninstall tracking key, it's ignored.
     * - if it's a Marketing Cloud push, it's handled by Marketing Cloud.
     * - otherwise, it's handled by Knocker.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        when {
            // This is checked first so uninstall-tracking pushes never reach Marketing Cloud or
            // Knocker, even when they would match those checks.
            message.data.containsKey("af-uinstall-tracking") -> {
                // uninstall tracking pushes are ignored
            }
            PushMessageManager.isMarketingCloudPush(message) -> {
                // Handling is deferred. The message is carried through two listeners and handled
                // only once the SDK and its push module report ready.
                SFMCSdk.requestSdk(MarketingCloudSdkListener(this, message))
            }
            else -> {
                Knocker.onMessageReceived(baseContext, message)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Knocker is updated before the injected listeners. With an empty set, only Knocker gets
        // the token.
        Knocker.onTokenRefresh(token, false)
        onNewTokenReceived.forEach { listener ->
            listener.onNewToken(applicationContext, token)
        }
    }

    /**
     * Second stage of the deferred chain. It reads marketingCloudNotificationHandler only when the
     * push module becomes ready.
     */
    internal class MarketingCloudReadyListener(
        private val service: SubitoMessagingService,
        private val message: RemoteMessage,
    ) : PushModuleReadyListener {

        override fun ready(pmi: PushModuleInterface) {
            service.marketingCloudNotificationHandler.handlePushMessage(
                pmi.pushMessageManager,
                message
            )
        }
    }
}
