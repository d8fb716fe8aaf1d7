/*
 * Holds an attachment's id, remote path, content type and optional file; localPath is copied from
 * the file once, at construction.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import java.io.File

data class AttachmentDTO(
    val id: String,
    val remotePath: String?,
    val contentType: String?,
    val file: File? = null
) {

    val localPath: String? = file?.path
}
