/*
 * Copies upload results onto a message's attachments in place, matching each attachment to an
 * upload result by id.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

internal object UploadFileMapper {
  fun map(attachmentsDto: List<AttachmentDTO>, message: MessageModel) =
    message.apply {
      attachments?.forEach { attachment ->
        attachment.configureFile(attachmentsDto.firstOrNull { it.id == attachment.id }?.file)
        attachment.remotePath = attachmentsDto.firstOrNull { it.id == attachment.id }?.remotePath
        attachment.contentType = attachmentsDto.firstOrNull { it.id == attachment.id }?.contentType
      }
    }
}
