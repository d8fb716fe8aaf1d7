/*
 * Contract for a local file cache keyed by a remote path plus content type, which is also cleared
 * through `CloseSession`.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileManager : CloseSession {
    fun exist(
        remotePath: String,
        contentType: String
    ): Boolean

    /**
     * Callers must still check `exists()`; a returned `File` can name a path not yet written.
     */
    @Throws(IOException::class)
    fun getFile(
        remotePath: String,
        contentType: String
    ): File?

    @Throws(IOException::class)
    fun save(
        remotePath: String,
        contentType: String,
        data: InputStream
    ): File

    fun clear(): Boolean
}
