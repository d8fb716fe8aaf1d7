/*
 * Makes sure an attachment's file is in the disk cache, downloading it from the API and storing it
 * when it is missing or when the cache is bypassed.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiClient
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileDiskCacheDataSource
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

class DownloadFileRepository(
  private val diskCacheDataSource: DownloadFileDiskCacheDataSource,
  private val apiClient: DownloadFileApiClient
) {

  suspend fun fetchFile(
    baseUri: String,
    attachment: Attachment,
    messageModel: MessageModel,
    skipCache: Boolean
  ): Boolean {

    // A cached file ends the call early unless skipCache is set.
    if (!skipCache && diskCacheDataSource.getFile(attachment, messageModel) != null) return true

    // getOrThrow turns a failed fetch into an exception, so the method never returns false.
    val (fetchedMessage, fetchedAttachment) = apiClient.fetchFile(baseUri, attachment, messageModel).getOrThrow()
    diskCacheDataSource.populate(fetchedMessage, fetchedAttachment)

    return true
  }
}
