/*
 * Sends ad replies to the backend through ReplyAdApi, as the ReplySender implementation. sendReply
 * builds one ReplyAd and picks a path. Without an attachment it makes a plain call. With one it
 * makes a multipart upload that carries the JSON-encoded reply and the file. Both paths read the
 * API version from the provider and turn Left errors into Throwable.
 */
package it.subito.zalroren.impl.messaging

import it.subito.zalroren.api.ZalroRenAttachment
import it.subito.arrow.utils.mapLeftToThrowable
import app.reply.ReplySender
import zalroren.networking.ReplyAd
import zalroren.networking.ReplyAdApi
import app.core.Either
import dagger.internal.Provider
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ZalroRenRepositoryImpl(
    private val json: kotlinx.serialization.json.Json,
    private val service: ReplyAdApi,
    private val messagingVersion: Provider<String>
) : ReplySender {

    private suspend fun sendReplyWithoutAttachment(adId: String, reply: ReplyAd): Either<Throwable, Unit> {
        // The version is fetched on each send rather than stored in a field.
        val api = messagingVersion.get()

        return service.sendReply(api, adId, reply).mapLeftToThrowable()
    }

    @Suppress("MagicNumber")
    private suspend fun sendReplyWithAttachment(
        adId: String,
        reply: ReplyAd,
        attachment: ZalroRenAttachment
    ): Either<Throwable, Unit> {
        val attachmentFile = File(attachment.filePath)
        val attachmentType = attachment.fileType.mimeType()
        val api = messagingVersion.get()

        // The reply travels as a JSON part named request, encoded with the injected Json instance.
        val request = MultipartBody.Part.createFormData(
            "request",
            "ad_reply.json",
            json.encodeToString(ReplyAd.serializer(), reply).toRequestBody("application/json".toMediaType())
        )
        // The file part keeps the file's own name, and a mime type that cannot be parsed gives a
        // null media type.
        val requestJson = MultipartBody.Part.createFormData(
            "attach",
            attachmentFile.name,
            attachmentFile.asRequestBody(attachmentType.toMediaTypeOrNull())
        )

        return service.sendMultipartReply(
            api,
            adId,
            request,
            requestJson
        ).mapLeftToThrowable()
    }

    override suspend fun sendReply(
        adId: String,
        userName: String,
        bodyMessage: String,
        number: String?,
        acceptTerms: Boolean?,
        attachment: ZalroRenAttachment?
    ): Either<Throwable, Unit> {
        // Sending a reply accepts the terms; the flag says whether the seller may see the number.
        val reply = ReplyAd(acceptTerms, userName, bodyMessage, number)

        return if (attachment == null) {
            sendReplyWithoutAttachment(adId, reply)
        } else {
            sendReplyWithAttachment(adId, reply, attachment)
        }
    }
}
