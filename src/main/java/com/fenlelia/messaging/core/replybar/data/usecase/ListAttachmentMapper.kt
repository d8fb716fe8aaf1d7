/*
 * Builds the ordered list of attachment providers for a configuration: camera and image when
 * images are supported, files when documents are supported, then any extra providers.
 */
package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.model.Configuration

class ListAttachmentMapper(
    private val cameraProvider: AttachmentProvider,
    private val imageProvider: AttachmentProvider,
    private val fileProvider: AttachmentProvider,
    private val otherProviders: List<AttachmentProvider>? = null
) {

    fun map(configuration: Configuration): List<AttachmentProvider> {
        val attachments = ArrayList<AttachmentProvider>()

        if (configuration.isSupportImages) {
            attachments.add(cameraProvider)
            // MIME types are added to the provider's collection rather than replacing it, so types
            // from earlier calls remain.
            imageProvider.mimeTypes.addAll(configuration.mimeTypesPictures)
            attachments.add(imageProvider)
        }

        if (configuration.isSupportDocuments) {
            fileProvider.mimeTypes.addAll(configuration.mimeTypesDocuments)
            attachments.add(fileProvider)
        }

        otherProviders?.let { attachments.addAll(it) }

        return attachments
    }
}
