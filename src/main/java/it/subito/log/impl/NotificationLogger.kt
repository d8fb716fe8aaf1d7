/*
 * Turns logged exceptions into system notifications. Construction registers a notification
 * channel, and logException posts one notification per exception, showing its class name, its
 * message and its full stack trace as expandable text. The other logging entry points return Unit
 * and discard their input. Notifications are built against the same channel id string that init
 * registers, so construction sets up the channel before any notification can be shown.
 */
package it.subito.log.impl

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.logging2.AbstractLogger

class NotificationLogger(
    context: Context
) : AbstractLogger() {

    /**
     * Keeps the constructor context exactly as passed; it is not switched to the application
     * context.
     */
    private val appContext: Context = context

    init {
        // Registering a channel id that already exists does not create a second channel, so
        // constructing several loggers leaves one channel.
        NotificationManagerCompat
            .from(context)
            .createNotificationChannel(
                NotificationChannel(
                    "log_channel_id",
                    "Log channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "Notifications to display Log.e invocations"
                }
            )
    }

    /**
     * These four entry points produce nothing; only Exception values passed to logException, or
     * direct showNotification calls, reach the notification shade.
     */
    override fun logMessage(message: String, vararg args: Any?) = Unit
    override fun logThrowable(throwable: Throwable, message: String, vararg args: Any?) = Unit
    override fun logFailure(throwable: Throwable, message: String, vararg args: Any?) = Unit
    override fun reportThrowable(throwable: Throwable) = Unit

    override fun logException(throwable: Exception, message: String, vararg args: Any?) =
        showNotification(throwable)

    override fun showNotification(throwable: Throwable) {
        val builder =
            NotificationCompat.Builder(appContext, "log_channel_id")
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(throwable::class.simpleName)
                .setContentText(throwable.message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(throwable.stackTraceToString()))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        with(NotificationManagerCompat.from(appContext)) {
            // The id is the throwable's hash code, so posting the same instance again replaces its
            // notification, and two throwables with equal hash codes also overwrite each other.
            notify(throwable.hashCode(), builder.build())
        }
    }
}
