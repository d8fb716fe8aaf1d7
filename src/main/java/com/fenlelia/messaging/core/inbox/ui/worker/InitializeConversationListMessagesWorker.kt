/*
 * Runs InitializeConversationListMessages as a WorkManager coroutine job: it returns success when
 * the job completes, and logs and returns failure when it throws anything but a cancellation.
 */
package com.fenlelia.messaging.core.inbox.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.fenlelia.messaging.core.common.ui.MessagingUI
import java.util.concurrent.CancellationException
import timber.log.Timber

class InitializeConversationListMessagesWorker internal constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val initializeConversationListMessages: InitializeConversationListMessages
) : CoroutineWorker(
    context,
    workerParameters
) {

    /**
     * WorkManager's default factory builds workers through this (Context, WorkerParameters) shape;
     * the use case comes from the object locator here, while the internal constructor takes it
     * directly.
     */
    constructor(context: Context, workerParameters: WorkerParameters) : this(
        context,
        workerParameters,
        MessagingUI.objectLocator.provideInitializeConversationListMessages()
    )

    override suspend fun doWork(): ListenableWorker.Result {
        // Rethrowing inside onFailure skips the fold, so a stopped job ends as cancelled rather
        // than failed.
        return runCatching {
            initializeConversationListMessages.execute()
        }.onFailure {
            // Cancellation must reach the coroutine machinery
            if (it is CancellationException) throw it
        }.fold(
            onSuccess = { ListenableWorker.Result.success() },
            onFailure = {
                Timber.tag("MESSAGING_TAG")
                Timber.d(it)
                ListenableWorker.Result.failure()
            }
        )
    }
}
