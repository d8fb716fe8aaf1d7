/*
 * Runs as a WorkManager coroutine job that rebuilds a message send from its input Data and hands
 * it to SendMessageRequest. doWork reads the four conversation ids and the Gson-encoded request
 * model written under the same keys by createData, calls execute with the failure notification
 * text, then maps the Kotlin Result onto a WorkManager result.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.exceptions.AttachmentTypeMismatchException
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class SendMessageWorker @JvmOverloads constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val sendMessageRequest: SendMessageRequest = SendMessageRequest(appContext),
    private val gson: Gson = MessagingUI.objectLocator.provideGson()
) : CoroutineWorker(appContext, workerParams) {

    private val messageFailedString: String? = appContext.resources?.getString(R.string.mc_notification_failed_message)

    override suspend fun doWork(): Result {
        val itemId = inputData.getString(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST)
        val itemType = inputData.getString(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST)
        val partnerId = inputData.getString(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST)
        val conversationId = inputData.getString(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST)
        val conversationRequest = ConversationRequest(
            itemId = itemId,
            itemType = itemType,
            partnerId = partnerId,
            conversationId = conversationId
        )

        val json = inputData.getString(SEND_MESSAGE_WORKER_REQUEST)
        val sendMessageRequestModel =
            json?.let { gson.fromJson<SendMessageRequestModel>(it, object : TypeToken<SendMessageRequestModel>() {}.type) } ?: return Result.success()

        val result = sendMessageRequest.execute(sendMessageRequestModel, conversationRequest, messageFailedString)
        return result.fold(
            onSuccess = { Result.success() },
            onFailure = {
                val error = when (it) {
                    is AttachmentTypeMismatchException -> "ATTACHMENT_TYPE_MISMATCH"
                    else -> null
                }
                Result.failure(workDataOf(SEND_MESSAGE_WORKER_ERROR to error))
            }
        )
    }
}
