/*
 * Uploads a file as a multipart POST built from upload credentials. It returns an UploadFileDTO
 * marked uploaded, or throws the error after UploadFileErrorMapper has translated it.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import com.fenlelia.messaging.core.attachment.data.credentials.CredentialsDTO
import com.fenlelia.messaging.core.common.utils.mapError
import java.io.File
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFileApiClient(private val uploadFileApiRest: UploadFileApiRest) {

    suspend fun uploadFile(dto: CredentialsDTO, file: File): UploadFileDTO =
        try {
            // Each credential entry becomes a plain-text form field beside the file part.
            val fields = dto.credentialsDetails.mapValues {
                it.value.toRequestBody("text/plain".toMediaTypeOrNull())
            }

            // A content type that cannot be parsed gives a null media type, not an error.
            val multipart = file.asRequestBody(dto.contentType.toMediaTypeOrNull())

            uploadFileApiRest.uploadFile(fields, multipart)
            // The response body is not read; getting here without an exception is what counts as
            // success.
            Result.success(UploadFileDTO(true, file))
        } catch (e: Throwable) {
            // Cancellation has to reach the calling coroutine
            if (e is CancellationException) throw e
            Result.failure<UploadFileDTO>(e)
        }.mapError(UploadFileErrorMapper()).getOrThrow()
}
