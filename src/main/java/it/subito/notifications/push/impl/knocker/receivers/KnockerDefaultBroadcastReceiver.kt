package it.subito.notifications.push.impl.knocker.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notifications.knocker.KnockerPushNotificationMapper
import app.tracking.event.Tracker2
import it.subito.notifications.push.impl.knocker.KnockerNotificationFactory
import logging2.AndroidInjection

/**
 * Gets the broadcast of a Knocker push notification that the user dismissed (the notification's
 * delete intent, see KnockerNotificationIntents) and tracks the dismissal.
 */
class KnockerDefaultBroadcastReceiver : BroadcastReceiver() {

    lateinit var tracker: Tracker2

    lateinit var eventFactory: KnockerPushNotificationMapper

    lateinit var intentFactory: KnockerNotificationFactory

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(context, this)
        intentFactory.extractTrackingData(intent)?.let { tracker.track(eventFactory.toDismissedEvent(it)) }
    }
}
