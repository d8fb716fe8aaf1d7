package com.oblera.knocker.android

import android.content.Context

/**
 * Handles one notification message, flagged for background receipt; the message type is chosen per
 * call.
 */
interface FallbackNotificationHandler {
    fun <KnockerRemoteMessage> handleNotification(context: Context, message: KnockerRemoteMessage, isReceivedOnBackground: Boolean)
}
