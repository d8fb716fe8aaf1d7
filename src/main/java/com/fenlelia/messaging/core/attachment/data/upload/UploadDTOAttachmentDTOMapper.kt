/*
 * Builds the AttachmentDTO for a file after upload: the model id is kept, while the remote path
 * and content type come from the upload credentials.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentDTO
import java.io.File

object UploadDTOAttachmentDTOMapper {

    fun map(
        attachmentModelId: String,
        credentialsDTO: CredentialsDTO,
        file: File
    ) = AttachmentDTO(
        id = attachmentModelId,
        remotePath = credentialsDTO.remoteObjectPath,
        contentType = credentialsDTO.contentType,
        file = file
    )
}
