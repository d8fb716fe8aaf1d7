/*
 * Handles the dismissal broadcast that newIntent builds, where the action carries a fixed prefix
 * plus an action id and an extra carries the dismissed messages. For each message, it cancels that
 * conversation's notification, tracks a dismissed event and reports the dismissal to Knocker.
 * newIntent and onReceive must use the same prefix and extra key.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.data.tracking.events.NotificationDismissedEvent
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.oblera.knocker.android.Knocker
import timber.log.Timber
import java.util.ArrayList

internal class NotificationDismissedBroadcastReceiver : BroadcastReceiver() {

    /**
     * Returns null when the intent carries no such extra.
     */
    private fun extractNotificationMessageList(intent: Intent): ArrayList<NotificationMessage>? =
        intent.getParcelableArrayListExtra("com.fenlelia.messaging.getUi.utils.key_notification")

    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        // contains is used rather than equality because newIntent appends actionId, so an action
        // id "7" gives the prefix followed by "7".
        if (!action.isNullOrEmpty() &&
            action.contains("com.fenlelia.messaging.getUi.utils.DismissAction") &&
            context.isNotNull()
        ) {
            val notificationMessageList: ArrayList<NotificationMessage>? =
                extractNotificationMessageList(intent)
            // newIntent omits the extra for an empty collection, so such an intent reaches here as
            // null and does nothing.
            if (!notificationMessageList.isNullOrEmpty()) {
                val objectLocator = MessagingUI.objectLocator
                // Dependencies come from the shared MessagingUI locator and are resolved only when
                // there are messages to handle.
                val (
                    cancelNotification,
                    trackerManager
                ) = objectLocator.provideCancelNotification(context) to
                    objectLocator.provideTrackerManager()
                with(trackerManager) {
                    notificationMessageList.forEach { notificationMessage ->
                        cancelNotification.execute(notificationMessage.conversationId, context)
                        trackEvent(
                            NotificationDismissedEvent(
                                conversationId = notificationMessage.conversationId,
                                status = 6
                            )
                        )
                        // Per the log text, Knocker throws IllegalStateException when it was never
                        // initialized; catching it per message keeps later messages processed, and
                        // cancellation and tracking for this one have already run.
                        try {
                            val knockerFactoryResult = Knocker.getNotification(
                                context,
                                notificationMessage.notificationId
                            )
                            // When Knocker finds no notification for this id, the dismissal is not
                            // reported.
                            knockerFactoryResult?.let { Knocker.onMessageDismissed(context, it) }
                        } catch (exception: IllegalStateException) {
                            Timber.tag("MESSAGING_TAG").e(
                                exception,
                                "Knocker must be initialized, call Knocker.init(context) " +
                                    "in the Application class, or in the first Activity"
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            notifications: Collection<NotificationMessage>,
            actionId: String
        ): Intent = Intent(context, NotificationDismissedBroadcastReceiver::class.java).apply {
            // A distinct action per actionId keeps otherwise equal intents from matching each
            // other under Intent.filterEquals.
            action = "com.fenlelia.messaging.getUi.utils.DismissAction" + actionId
            if (notifications.isNotEmpty()) {
                putParcelableArrayListExtra(
                    "com.fenlelia.messaging.getUi.utils.key_notification",
                    ArrayList(notifications.toList())
                )
            }
        }
    }
}
