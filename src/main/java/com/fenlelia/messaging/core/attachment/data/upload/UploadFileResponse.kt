/*
 * Error body of a failed upload, as parsed by UploadFileErrorMapper.
 */
package com.fenlelia.messaging.core.attachment.data.upload

data class UploadFileResponse(
    val status: Int,
    val error: String,
    val errorCode: Int,
    val message: String
)
