/*
 * Turns upload failures into app exceptions. An HTTP error has its body parsed as an
 * UploadFileResponse and is mapped by the status inside that body. Any other error passes through
 * unchanged.
 */
package com.fenlelia.messaging.core.attachment.data.upload

import com.fenlelia.messaging.core.common.data.exceptions.AttachmentTypeMismatchException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.google.gson.Gson
import java.net.HttpURLConnection
import retrofit2.HttpException

class UploadFileErrorMapper : (Throwable) -> Throwable {
    override fun invoke(error: Throwable): Throwable = when (error) {
        is HttpException -> {
            // A missing or unparsable body yields null instead of throwing.
            val uploadFileResponse = runCatching {
                Gson().fromJson(
                    error.response()?.errorBody()?.charStream(),
                    UploadFileResponse::class.java
                )
            }.getOrNull()

            when {
                uploadFileResponse == null -> {
                    ServerException(error.code())
                }

                // A body status of 401 or 403 means login is required, whatever the response's own
                // HTTP code.
                uploadFileResponse.status == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    uploadFileResponse.status == HttpURLConnection.HTTP_FORBIDDEN -> {
                    LoginRequiredException
                }

                uploadFileResponse.status == HttpURLConnection.HTTP_BAD_REQUEST &&
                    uploadFileResponse.message == ERROR_ATTACHMENT_TYPE_MISMATCH -> {
                    AttachmentTypeMismatchException()
                }

                else -> {
                    // Any other body status, such as 400 with another message, becomes a
                    // ServerException carrying that status rather than the HTTP code.
                    ServerException(uploadFileResponse.status)
                }
            }
        }

        else -> error
    }
}
