/*
 * Finds the locally cached file for one attachment of a message and writes the result back onto
 * the stored message. Both methods look up the attachment model in `message.attachments` by the
 * attachment's id and build a cache key from its `remotePath` and `contentType`. `getFile` reads
 * from the `FileManager` cache, while `populate` writes the attachment's file into it. Each method
 * then persists the whole message through `UpdateMessageDAO`. Both run on the injected coroutine
 * context and log and swallow `IOException`.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadFileDiskCacheDataSource(
    private val fileManager: FileManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val coroutineContext: CoroutineContext
) {
    /**
     * Returns null when the message has no attachments, when `remotePath` or `contentType` is
     * missing, when no file is on disk, or on `IOException`; `first` throws
     * `NoSuchElementException` if the list is non-null but holds no matching id, and that is not
     * caught here.
     */
    suspend fun getFile(
        attachment: Attachment,
        message: MessageModel
    ): File? =
        withContext(coroutineContext) {
            message.attachments?.first { it.id == attachment.id }?.let { attachmentModel ->
                try {
                    val remotePath = attachmentModel.remotePath
                    val contentType = attachmentModel.contentType
                    if (remotePath != null && contentType != null) {
                        val file = fileManager.getFile(
                            remotePath = remotePath,
                            contentType = contentType
                        )
                        // The existence check is needed because `SimpleFileManager.getFile`
                        // returns a path whether or not anything was saved there.
                        if (file?.exists() == true) {
                            attachmentModel.configureFile(file)
                            // The message is persisted only on a cache hit, so a miss leaves the
                            // stored message unchanged.
                            updateMessageDAO.execute(message)

                            file
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(e, "fetchFile (...) IOException")
                    null
                }
            }
        }

    suspend fun populate(
        message: MessageModel,
        attachment: Attachment
    ): Unit = withContext(coroutineContext) {
        message.attachments?.first { it.id == attachment.id }?.let { attachmentModel ->
            try {
                val remotePath = attachmentModel.remotePath
                val contentType = attachmentModel.contentType
                if (remotePath != null && contentType != null) {
                    // A file already in the cache is kept, not overwritten.
                    if (!fileManager.exist(
                            remotePath = remotePath,
                            contentType = contentType
                        )
                    ) {
                        // When `orGenerateFile` is null nothing is saved, yet the status below is
                        // still set and the message persisted.
                        attachment.orGenerateFile?.let { file ->
                            fileManager.save(
                                remotePath = remotePath,
                                contentType = contentType,
                                data = file.inputStream()
                            )
                        }
                    }

                    // Status becomes 2 on every path that gets here: already cached, newly saved
                    // or nothing to save; it is skipped only when a key field is missing or an
                    // `IOException` is thrown first.
                    attachmentModel.status = 2
                    updateMessageDAO.execute(message)
                }
            } catch (e: IOException) {
                Timber.tag("MESSAGING_TAG")
                Timber.e(e, "populate (...) IOException")
            }
        }
    }
}
