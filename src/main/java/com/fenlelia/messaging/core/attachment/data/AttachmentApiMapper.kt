/*
 * Builds attachment models for a message from API results; if the message already has an
 * attachment list, even an empty one, that list is returned and the results are ignored.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import java.util.UUID

internal object AttachmentApiMapper {

  fun map(
    messageModel: MessageModel,
    attachmentsApiResult: List<AttachmentApiResult>
  ): List<AttachmentModel> =
    messageModel.attachments ?: attachmentsApiResult.map { result ->
      AttachmentModel(UUID.randomUUID().toString()).apply {
        status = 4
        this.contentType = result.contentType
        remotePath = result.path
      }
    }
}
