package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

/**
 * Stand-in for the Marketing Cloud SDK's push manager (see SFMCSdk): tells its pushes apart by the sender key
 * they carry, keeps the device's push token and, with no campaign server behind it, shows no notification.
 */
interface PushMessageManager {

    val pushToken: String?

    fun setPushToken(token: String)

    /** Whether this stand-in showed [message]: never. */
    fun handleMessage(message: RemoteMessage): Boolean

    class Module : PushMessageManager {
        override var pushToken: String? = null
            private set

        override fun setPushToken(token: String) {
            pushToken = token
        }

        override fun handleMessage(message: RemoteMessage): Boolean = false
    }

    companion object {
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
