package com.oblera.knocker.android

import android.content.Context
import com.oblera.knocker.android.model.KnockerNotification

/**
 * Stand-in for the Knocker push SDK (the maker's own push service, not served), with the members
 * the messaging SDK calls: no push reaches it, so it holds no notifications to look up, and a
 * dismissed notification is forgotten.
 */
object Knocker {
    private val notifications = mutableMapOf<String, KnockerNotification>()

    @JvmStatic
    fun getNotification(context: Context, notificationId: String?): KnockerNotification? =
        notificationId?.let { synchronized(notifications) { notifications[it] } }

    @JvmStatic
    fun onMessageDismissed(context: Context, notification: KnockerNotification) {
        synchronized(notifications) { notifications.remove(notification.id) }
    }
}
