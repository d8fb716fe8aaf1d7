package com.oblera.knocker.android.tracking

import android.content.Context
import com.oblera.knocker.android.model.KnockerNotification

/** Stand-in for the Knocker push SDK (see Knocker): told of each push received, read or dismissed. */
interface KnockerEventTracker {
    fun onNotificationDismissed(context: Context, knockerNotification: KnockerNotification)

    fun onNotificationRead(context: Context, knockerNotification: KnockerNotification)

    fun onNotificationReceived(context: Context, knockerNotification: KnockerNotification)
}
