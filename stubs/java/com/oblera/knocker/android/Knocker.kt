package com.oblera.knocker.android

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback
import com.oblera.knocker.android.model.KnockerNotification

/**
 * Stand-in for the Knocker push SDK (the maker's own push service, not served), with the members
 * the messaging SDK and the push services call. Once set up (init), a push it is handed becomes a
 * KnockerNotification (the push's data, its ids from the keys below) that the event trackers are
 * told of and that goes to the configured notification handler; before init a push shows nothing.
 * It keeps the device's push token and tells the token callback of each new one; a user's
 * (un)subscription, with no notification server behind it, answers at once (it needs a token).
 */
object Knocker {
    private val notifications = mutableMapOf<String, KnockerNotification>()

    @Volatile
    private var config: KnockerConfig? = null

    @Volatile
    private var token: String? = null

    @Volatile
    private var tokenManagerCallback: KnockerTokenManagerCallback? = null

    @JvmStatic
    fun init(context: Context, config: KnockerConfig) {
        this.config = config
    }

    @JvmStatic
    fun onMessageReceived(context: Context, message: RemoteMessage) {
        val config = config ?: return
        val data = message.data
        val notification = KnockerNotification(
            notificationId = data["notification_id"] ?: message.messageId.orEmpty(),
            userId = data["user_id"].orEmpty(),
            content = data["content"] ?: message.notification?.body.orEmpty(),
            data = data,
            requestId = data["request_id"].orEmpty(),
            contentId = data["content_id"].orEmpty(),
            contentType = data["content_type"],
            siteName = data["site_name"],
        )
        synchronized(notifications) { notifications[notification.notificationId] = notification }
        config.eventTrackers.forEach { it.onNotificationReceived(context, notification) }
        config.notificationHandler?.invoke(notification)
    }

    @JvmStatic
    fun getToken(): String? = token

    @JvmStatic
    fun onTokenRefresh(token: String, fromEvent: Boolean) {
        val oldToken = this.token
        this.token = token
        val callback = tokenManagerCallback ?: return
        if (oldToken == null) callback.onTokenGenerated(token) else callback.onTokenRefreshed(oldToken, token)
    }

    @JvmStatic
    fun setTokenManagerCallback(callback: KnockerTokenManagerCallback?) {
        tokenManagerCallback = callback
    }

    @JvmStatic
    fun subscribeUser(userId: String?, appCode: String, appId: String, callback: KnockerRequestCallback) =
        answer(callback)

    @JvmStatic
    fun unsubscribeUser(userId: String?, appCode: String, appId: String, callback: KnockerRequestCallback) =
        answer(callback)

    private fun answer(callback: KnockerRequestCallback) {
        if (token == null) {
            callback.onFailure(IllegalStateException("No push token yet"))
        } else {
            callback.onResponse(KnockerRequestCallback.KnockerResponse(200))
        }
    }

    @JvmStatic
    fun getNotification(context: Context, notificationId: String?): KnockerNotification? =
        notificationId?.let { synchronized(notifications) { notifications[it] } }

    @JvmStatic
    fun onMessageDismissed(context: Context, notification: KnockerNotification) {
        synchronized(notifications) { notifications.remove(notification.notificationId) }
        config?.eventTrackers?.forEach { it.onNotificationDismissed(context, notification) }
    }
}
