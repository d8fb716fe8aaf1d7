/*
 * Moves message attachments to and from remote storage. Downloads share a subscription pool keyed
 * by remote path, so a non-forced request for a path already in the pool awaits the existing fetch
 * instead of starting another. Uploads shrink image attachments to JPEG, get upload credentials
 * for the content type, send the file on the IO dispatcher, then map the results into the message
 * and persist it. On any failure other than cancellation, the message status is set to -1 and
 * saved before the error is rethrown.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentDTO
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.attachment.data.upload.UploadDTOAttachmentDTOMapper
import com.fenlelia.messaging.core.attachment.data.usecase.OptimizeImage
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.SubscriptionPool
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class FileAgent(
    private val uploadFileFactory: (String) -> UploadFileRepository,
    private val credentialsRepository: CredentialsRepository,
    private val downloadFileRepository: DownloadFileRepository,
    private val updateMessageDAO: UpdateMessageDAO,
    private val subscriptionPool: SubscriptionPool<Boolean>,
    private val contentTypeProvider: ContentTypeProvider,
    private val optimizeImage: OptimizeImage,
    private val attachmentMaxImageResolution: Float,
    private val attachmentImageCompressionQuality: Int,
    private val getUserIdUseCase: GetUserIdUseCase
) {

    private suspend fun forceFetchFileAsync(
        attachment: Attachment,
        model: MessageModel,
        forceToDownload: Boolean
    ) = coroutineScope {
        // coroutineScope returns only after this child finishes, so the caller stays suspended for
        // the whole download while the pool entry lets other callers join it.
        val deferred = async {
            downloadFileRepository.fetchFile(getUserIdUseCase.invoke(), attachment, model, forceToDownload)
        }
        // Non-null here because fetchFile calls this only after checking that the remote path is
        // non-null and non-empty.
        subscriptionPool.addAsync(attachment.remotePath!!, deferred)
    }

    private suspend fun uploadFile(model: AttachmentModel): AttachmentDTO {
        val file = model.orGenerateFile!!
        val uploadFile = if (contentTypeProvider.isImage(model.contentType)) {
            // The content type is switched before credentials are requested below, so an image is
            // uploaded under the JPEG type, not its original one.
            model.changeContentTypeToJpeg()
            optimizeImage.execute(
                file,
                attachmentMaxImageResolution,
                attachmentImageCompressionQuality
            )
        } else {
            file
        }

        val userId = getUserIdUseCase.invoke()
        val credentials = credentialsRepository.getCredentials(userId, model.contentType)
        val uploadFileDto = withContext(Dispatchers.IO) {
            // A new upload repository is built for each call, from the URL that comes with these
            // credentials.
            uploadFileFactory(credentials.uploadUrl).uploadFile(credentials, uploadFile)
        }

        return UploadDTOAttachmentDTOMapper.map(model.id, credentials, uploadFileDto.file)
    }

    /**
     * Returns false without any fetch when the remote path is null or empty.
     */
    suspend fun fetchFile(
        attachment: Attachment,
        model: MessageModel,
        forceToDownload: Boolean
    ): Boolean = attachment.remotePath?.takeIf { it.isNotEmpty() }?.let { remotePath ->
        if (forceToDownload) {
            // A forced download always starts a new fetch and never looks up an existing pool
            // entry.
            forceFetchFileAsync(
                attachment = attachment,
                model = model,
                forceToDownload = forceToDownload,
            )
        } else {
            subscriptionPool.getAsync(remotePath) ?: forceFetchFileAsync(
                attachment = attachment,
                model = model,
                forceToDownload = forceToDownload,
            )
        }.await()
    } ?: false

    suspend fun uploadFiles(model: MessageModel): MessageModel = kotlin.runCatching {
        // Attachments that have no generated file are skipped and stay not uploaded.
        model.attachments.orEmpty().filter { it.isNotUploaded() && it.orGenerateFile != null }
            .map { uploadFile(it) }
            .let {
                UploadFileMapper.map(it, model)
            }.let {
                updateMessageDAO.execute(it)
            }
    }.onFailure {
        // Cancellation must propagate instead of marking the message as failed
        if (it is CancellationException) throw it
        // The failed status is saved first, and then getOrThrow rethrows the original error to the
        // caller.
        model.status = -1
        updateMessageDAO.execute(model)
    }.getOrThrow()
}
