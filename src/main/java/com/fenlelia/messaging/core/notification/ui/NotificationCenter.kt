/*
 * Wraps an incoming messaging notification in a coroutine launched on the injected context and
 * shows it only when it is addressed to the current user. Handlers registered in the pool get the
 * first chance, and the default handler runs only when none of them claims it. Any failure other
 * than cancellation becomes a failed Result that is logged and then dropped.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public open class NotificationCenter(
    private val notificationHandlerPool: NotificationHandlerPool,
    private val defaultNotificationHandler: NotificationHandler,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val coroutineContext: CoroutineContext
) {
    private suspend fun showPushNotification(notification: MessagingNotification): Result<Unit> =
        try {
            // A notification for another user is silently skipped and still counts as success.
            if (getUserIdUseCase() == notification.toUserId &&
                !notificationHandlerPool.buildNotification(notification)
            ) {
                defaultNotificationHandler.notify(notification)
            }
            Result.success(Unit)
        } catch (exception: Throwable) {
            // Cancellation must reach the coroutine instead of being turned into a failure
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }.onFailure { exception ->
            Timber.tag("MESSAGING_TAG").e(exception)
        }

    public open fun processNotification(
        notification: MessagingNotification
    ) {
        // A fresh scope is built on each call, and the Result is discarded, so the caller gets no
        // outcome.
        CoroutineScope(coroutineContext).launch {
            showPushNotification(notification)
        }
    }
}
