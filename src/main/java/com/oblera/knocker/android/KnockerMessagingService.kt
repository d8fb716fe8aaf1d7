/*
 * Firebase messaging entry point that logs at debug level and hands each incoming message, with
 * the base context, and each refreshed token to Knocker.
 */
package com.oblera.knocker.android

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class KnockerMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Only the sender is logged, not the payload.
        Log.d(TAG, "Received message from: ${message.from}")
        Knocker.onMessageReceived(baseContext, message)
    }

    override fun onNewToken(newToken: String) {
        // The new token value is deliberately left out of the log.
        Log.d(TAG, "Refreshed token")
        Knocker.onTokenRefresh(newToken, false)
    }

    companion object {
        private const val TAG = "KnockerMessagingService"
    }
}
