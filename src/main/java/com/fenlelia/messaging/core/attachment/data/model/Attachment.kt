/*
 * Defines an attachment model for list diffing, where items match by id and contents match field
 * by field, including the file. Helpers read integer status codes: 1 downloading, 2 cached, 5
 * created.
 */
package com.fenlelia.messaging.core.attachment.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import java.io.File
import java.util.Date

interface Attachment : Diff<Attachment> {

    val id: String
    val remotePath: String?
    val localPath: String?
    val contentType: String?
    val updateAt: Date
    var status: Int
    var orGenerateFile: File?

    override fun areContentsTheSame(newItem: Attachment): Boolean {
        // If the new item's file is null, the contents never match, even when this item's file is
        // null too.
        val content =
            id == newItem.id &&
                remotePath == newItem.remotePath &&
                localPath == newItem.localPath &&
                contentType == newItem.contentType &&
                newItem.orGenerateFile?.equals(orGenerateFile) ?: false &&
                status == newItem.status

        // A new item in the cached status (2) is never treated as unchanged
        return content && newItem.status != 2
    }

    override fun areItemsTheSame(newItem: Attachment): Boolean {
        return id == newItem.id
    }

    fun configureFile(file: File?)

    fun isStatusCached(): Boolean {
        return status == 2
    }

    fun isStatusCreated(): Boolean {
        return status == 5
    }

    fun isStatusCacheOrCreated(): Boolean {
        return isStatusCached() || isStatusCreated()
    }

    fun isDownloading(): Boolean {
        return status == 1
    }

    fun hasFile(): Boolean

    fun hasValidStatus(): Boolean {
        return !hasInvalidStatus()
    }

    /**
     * Only a file that is set but missing on disk, with status 2, is invalid; a null file never
     * is.
     */
    fun hasInvalidStatus(): Boolean {
        return orGenerateFile?.exists() == false && isStatusCached()
    }
}
