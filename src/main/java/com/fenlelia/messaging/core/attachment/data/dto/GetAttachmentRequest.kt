/*
 * Describes an attachment to fetch; it counts as uploaded once remotePath is set, and localPath is
 * read from the current file on each access.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import java.io.File

data class GetAttachmentRequest(
    val remotePath: String?,
    val contentType: String?,
    val file: File? = null
) {

    val localPath: String?
        get() = file?.path

    /**
     * Equality and hash use only remotePath, so requests that differ only in file or content type
     * match, and two null paths are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is GetAttachmentRequest) return false
        return remotePath == other.remotePath
    }

    override fun hashCode(): Int {
        return remotePath?.hashCode() ?: 0
    }

    fun isNotUploaded(): Boolean {
        return !isUploaded()
    }

    fun isUploaded(): Boolean {
        return remotePath.isNotNull()
    }
}
