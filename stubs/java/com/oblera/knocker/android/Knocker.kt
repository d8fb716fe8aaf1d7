package com.oblera.knocker.android

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.model.KnockerNotification

/**
 * Stand-in for the Knocker push SDK (the maker's own push service, not served), with the members
 * the messaging SDK and the push services call: with no notification handler set up (nothing in
 * the build configures one), a push it is handed shows nothing and leaves no notification to look
 * up; it keeps the device's latest push token, and a dismissed notification is forgotten.
 */
object Knocker {
    private val notifications = mutableMapOf<String, KnockerNotification>()

    @Volatile
    var token: String? = null
        private set

    @JvmStatic
    fun onMessageReceived(context: Context, message: RemoteMessage) {
    }

    @JvmStatic
    fun onTokenRefresh(token: String, fromEvent: Boolean) {
        this.token = token
    }

    @JvmStatic
    fun getNotification(context: Context, notificationId: String?): KnockerNotification? =
        notificationId?.let { synchronized(notifications) { notifications[it] } }

    @JvmStatic
    fun onMessageDismissed(context: Context, notification: KnockerNotification) {
        synchronized(notifications) { notifications.remove(notification.id) }
    }
}
