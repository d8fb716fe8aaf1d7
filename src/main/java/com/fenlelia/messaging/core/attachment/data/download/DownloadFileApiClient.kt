/*
 * Downloads a message attachment, saves it through FileManager and records the download state of
 * the message. fetchFile marks the attachment as downloading, then streams the remote object on
 * the injected context. It links the saved file to the matching attachment in the model. A failure
 * other than cancellation is logged and marked as an error. After that, the state is set to idle
 * if it is still downloading.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

import logging.Logger2

class DownloadFileApiClient(
    private val coroutineContext: CoroutineContext,
    private val downloadFileApiRest: DownloadFileApiRest,
    private val fileManager: FileManager,
    private val updateMessageDAO: UpdateMessageDAO,
) {
    suspend fun fetchFile(
        userId: String,
        attachment: Attachment,
        model: MessageModel,
    ): Result<Pair<MessageModel, Attachment>> {
        val result: Result<Pair<MessageModel, Attachment>> = withContext(coroutineContext) {
            try {
                // This state is set before the request so that the last step, which resets a
                // downloading state to idle, has a state to clear.
                updateMessageDAO.markAsDownloadingAttachment(model, attachment)

                val resource = downloadFileApiRest.getFile(
                    userId = userId,
                    objectPath = attachment.remotePath!!,
                )

                // use closes the streamed body after save returns or throws.
                val file = resource.use {
                    fileManager.save(
                        remotePath = attachment.remotePath!!,
                        contentType = attachment.contentType!!,
                        data = resource.byteStream(),
                    )
                }

                // Only the attachment in model with the same id gets the file, and nothing changes
                // if no id matches.
                model.attachments?.firstOrNull { it.id == attachment.id }?.configureFile(file)

                Result.success(model to attachment)
            } catch (e: Throwable) {
                // Cancellation must propagate instead of becoming a failed result
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        }

        // The error state is recorded before the idle reset.
        result.exceptionOrNull()?.let {
            val MESSAGING_TAG = "MESSAGING_TAG"
            val logger = Logger2.forest
            logger.setTag(MESSAGING_TAG)
            logger.logError(it, "Error Fetching file")
            updateMessageDAO.markAsErrorFetchingAttachment(model, attachment)
        }

        // This runs after both success and failure, outside withContext.
        updateMessageDAO.markAsIdleIfDownloadingAttachment(model, attachment)

        return result
    }
}
