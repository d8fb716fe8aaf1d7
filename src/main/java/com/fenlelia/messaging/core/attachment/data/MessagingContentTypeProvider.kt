/*
 * Implements the content-type conversions with Android's MimeTypeMap and returns null for null
 * input.
 */
package com.fenlelia.messaging.core.attachment.data

import android.webkit.MimeTypeMap

internal class MessagingContentTypeProvider : ContentTypeProvider {

  override fun getExtensionFromMimeType(mimeType: String?) =
    mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }

  override fun getMimeTypeFromExtension(extension: String?) =
    extension?.let { ext -> getFileExtension(ext)?.ifEmpty { ext }?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } }

  override fun getFileExtension(url: String?): String? = url?.let { MimeTypeMap.getFileExtensionFromUrl(it) }

  /**
   * True only for non-empty types containing "image/", such as "image/png".
   */
  override fun isImage(contentType: String?): Boolean =
    contentType?.isNotEmpty() == true && contentType.contains(IMAGE_CONTENT_TYPE)
}
