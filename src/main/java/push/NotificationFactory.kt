/*
 * Declares how notifications are built: a pending intent comes first, and the other two methods
 * take it, with title and bitmap allowed to be null.
 */
package push

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * Builds the app's push notifications and the pending intents they open.
 */
interface NotificationFactory {
    /**
     * requestCode tells apart pending intents whose intents would otherwise match.
     */
    fun createPendingIntent(requestCode: Int, resultIntent: Intent): PendingIntent

    fun createBuilder(title: String?, content: String, bitmap: Bitmap?, pendingIntent: PendingIntent): NotificationCompat.Builder

    fun createNotification(title: String?, content: String, bitmap: Bitmap?, pendingIntent: PendingIntent): Notification
}
