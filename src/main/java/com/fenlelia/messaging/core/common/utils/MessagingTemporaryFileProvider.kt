/*
 * Creates temporary files in one directory with one prefix, turning a MIME type into an extension
 * through ContentTypeProvider before taking the extension path.
 */
package com.fenlelia.messaging.core.common.utils

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import java.io.File

class MessagingTemporaryFileProvider(
    private val directory: File,
    private val contentTypeProvider: ContentTypeProvider,
    private val filePrefix: String
) : TemporaryFileProvider {
    override fun provideTemporaryFileWithMimeType(userInputMimeType: String?): File =
        provideTemporaryFileWithExtension(contentTypeProvider.getExtensionFromMimeType(userInputMimeType))

    override fun provideTemporaryFileWithExtension(userInputExtension: String?): File {
        // An extension containing a dot is used as is, otherwise one is prefixed: "pdf" becomes
        // ".pdf"; null stays null, which createTempFile turns into ".tmp".
        val formattedExtension = if (userInputExtension != null && userInputExtension.contains(".")) {
            userInputExtension
        } else {
            userInputExtension?.let { ".$it" }
        }

        return File.createTempFile(filePrefix, formattedExtension, directory)
    }
}
