/*
 * Wraps the fetch of an attachment's file for a message in a Result, so callers get success or
 * failure as a value rather than as a thrown exception.
 */
package com.fenlelia.messaging.core.attachment.data.usecase

import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import java.util.concurrent.CancellationException

class DownloadFile(
    private val fileAgent: FileAgent
) {
    suspend fun execute(
        attachment: Attachment,
        messageModel: MessageModel,
        forceDownload: Boolean
    ): Result<Boolean> {
        // The Result holds whatever Boolean fetchFile returns, and any other exception becomes a
        // failure.
        return runCatching {
            fileAgent.fetchFile(attachment, messageModel, forceDownload)
        }.onFailure {
            // Cancellation must keep propagating instead of becoming a failed result
            if (it is CancellationException) throw it
        }
    }
}
