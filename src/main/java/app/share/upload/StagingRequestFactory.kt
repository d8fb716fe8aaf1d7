/*
 * Builds a POST GraphRequest to the "me/staging_resources" edge that uploads one image, picking
 * the payload by the Uri scheme. A file Uri with a path is opened read-only as a
 * ParcelFileDescriptor, while a content Uri is passed along unchanged. Either one is wrapped with
 * its MIME type and stored under the "file" parameter. Any other scheme throws FacebookException.
 */
package app.share.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.tasks.SdkPreferences
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.b
import network.RequestMethod
import java.io.File
import java.io.FileNotFoundException

object StagingRequestFactory {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageStagingRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: b?
    ): GraphRequest {
        val photoPath: String? = imageUri.path

        val sdkPrefs = SdkPreferences
        // The scheme check ignores case, so "FILE" also matches. A file Uri whose path is null
        // fails this branch and also fails the content check, so it ends up at the exception.
        val request: GraphRequest = if ("file".equals(imageUri.scheme, ignoreCase = true) && photoPath != null) {
            val fileToUpload = File(photoPath)
            // open throws FileNotFoundException when the path does not exist, which is why the
            // method declares it.
            val descriptor: ParcelFileDescriptor =
                ParcelFileDescriptor.open(fileToUpload, ParcelFileDescriptor.MODE_READ_ONLY)
            val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(descriptor)
            // The Bundle is sized for the single "file" entry. Both branches use the same key, so
            // the request is shaped the same way whichever source is used.
            val parameters = Bundle(1).apply {
                putParcelable("file", resourceWithMimeType)
            }
            GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                RequestMethod.POST,
                callback
            )
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val resourceWithMimeType = GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri)

            val parameters = Bundle(1).apply {
                putParcelable("file", resourceWithMimeType)
            }

            GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                RequestMethod.POST,
                callback
            )
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        return request
    }

}
