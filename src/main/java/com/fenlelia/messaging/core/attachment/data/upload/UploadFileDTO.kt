/*
 * Result of an upload: whether it succeeded, and the file that was sent.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import java.io.File

data class UploadFileDTO(
    val isUploaded: Boolean,
    val file: File
)
