package com.oblera.knocker.android

import com.oblera.knocker.android.model.KnockerNotification
import com.oblera.knocker.android.tracking.KnockerEventTracker

/**
 * Stand-in for the Knocker push SDK's set-up (see Knocker): the notification server's address, the
 * handler that gets each push and the trackers told of the pushes.
 */
class KnockerConfig(val baseUrl: String) {
    internal var notificationHandler: ((KnockerNotification) -> Unit)? = null
    internal val eventTrackers = mutableListOf<KnockerEventTracker>()

    fun withNotificationHandler(handler: (KnockerNotification) -> Unit): KnockerConfig = apply {
        notificationHandler = handler
    }

    fun addNotificationEventTracker(tracker: KnockerEventTracker): KnockerConfig = apply {
        eventTrackers += tracker
    }
}
