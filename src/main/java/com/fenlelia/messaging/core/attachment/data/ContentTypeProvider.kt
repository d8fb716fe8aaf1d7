/*
 * Declares conversions between MIME types, file extensions and URLs, plus an image content-type
 * check, all accepting null input.
 */
package com.fenlelia.messaging.core.attachment.data

interface ContentTypeProvider {

  fun getExtensionFromMimeType(mimeType: String?): String?
  fun getMimeTypeFromExtension(extension: String?): String?
  fun getFileExtension(url: String?): String?
  fun isImage(contentType: String?): Boolean
}
