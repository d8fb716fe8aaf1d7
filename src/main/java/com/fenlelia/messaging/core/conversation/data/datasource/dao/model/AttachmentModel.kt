package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import java.io.File
import java.util.Date

/**
 * One attachment of a message, kept as JSON inside the message's attachments column
 * (AttachmentsListConverter). Status codes are those of [Attachment]; 4 marks one known only by its
 * remote path, 5 one created on this device.
 */
data class AttachmentModel(
    override val id: String,
    override var remotePath: String? = null,
    override var localPath: String? = null,
    override var contentType: String? = null,
    var size: Long? = null,
    override var updateAt: Date = Date(),
    override var status: Int = 5,
) : Attachment {

    /** The local file, looked up from localPath; setting it moves localPath. */
    override var orGenerateFile: File?
        get() = localPath?.let { File(it) }
        set(value) {
            localPath = value?.path
        }

    override fun configureFile(file: File?) {
        orGenerateFile = file
        updateAt = Date()
    }

    override fun hasFile(): Boolean = orGenerateFile?.exists() == true

    /** Not uploaded while the server has given it no remote path. */
    fun isNotUploaded(): Boolean = remotePath.isNullOrEmpty()

    /** Images are re-encoded as JPEG before upload. */
    fun changeContentTypeToJpeg() {
        contentType = "image/jpeg"
    }
}
