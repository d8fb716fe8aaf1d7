/*
 * Clears one conversation's notification state in three steps: it cancels the main notification,
 * drops the stored messages for the tag, and cancels the error notification. The two notification
 * ids come from separate providers keyed by the same tag. The manager is built on each call
 * through an injectable factory, which defaults to NotificationManagerCompat.from.
 */
package com.fenlelia.messaging.core.notification.data.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider

class CancelNotification(
    private val notificationDataSource: NotificationDataSource,
    private val notificationIdProvider: NotificationIdProvider,
    private val notificationErrorIdProvider: NotificationErrorIdProvider,
    private val notificationManagerProvider: (Context) -> NotificationManagerCompat = NotificationManagerCompat::from
) {

    fun execute(tag: String?, context: Context) {
        removeNotification(tag, context)
        notificationDataSource.remove(tag)
        removeErrorNotification(tag, context)
    }

    private fun removeNotification(tag: String?, context: Context) {
        // The id is the tag's hashCode, so a null tag cancels id 0.
        notificationManagerProvider(context).cancel(
            notificationIdProvider.execute(tag)
        )
    }

    private fun removeErrorNotification(tag: String?, context: Context) {
        notificationManagerProvider(context).cancel(
            notificationErrorIdProvider.execute(tag)
        )
    }

}
