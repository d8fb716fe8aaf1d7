package it.subito.notifications.push.impl.marketingcloud

import ad.toggles.TechEventsEnabledToggle
import android.content.Context
import app.tracking.event.PushTokenListener
import app.tracking.event.Tracker2
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import feature.toggles.FeatureFlags
import notification.MarketingCloudReadyListener

/**
 * Hands the pushes that come from Marketing Cloud to its push module, which shows them, and each new push
 * token to that module.
 */
class MarketingCloudNotificationHandler(
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
) : PushTokenListener {

    fun handlePushMessage(pushMessageManager: PushMessageManager, message: RemoteMessage) {
        if (FeatureFlags.isEnabled(techEventsEnabledToggle)) {
            tracker.track(NotificationReceivedEvent.INSTANCE)
        }
        pushMessageManager.handleMessage(message)
    }

    override fun onNewToken(context: Context, token: String) {
        SFMCSdk.requestSdk(MarketingCloudReadyListener(token))
    }
}
