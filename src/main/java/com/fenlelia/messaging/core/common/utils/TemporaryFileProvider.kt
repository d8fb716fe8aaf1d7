package com.fenlelia.messaging.core.common.utils

import java.io.File
import java.io.IOException

/**
 * Both methods declare IOException, so Java callers must handle a file that cannot be created.
 */
interface TemporaryFileProvider {

    /**
     * Provide a temporary file with specific extension
     *
     * @param extension the extension of the file
     *
     * @return the temporary file
     */
    @Throws(IOException::class)
    fun provideTemporaryFileWithExtension(extension: String?): File

    /**
     * Provide a temporary file with specific mime type
     *
     * @param mimeType the mime type to translate into the file extension
     *
     * @return the temporary file
     */
    @Throws(IOException::class)
    fun provideTemporaryFileWithMimeType(mimeType: String?): File
}
