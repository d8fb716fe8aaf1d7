/*
 * Shrinks and recompresses an image file in place on the IO dispatcher, keeps its EXIF
 * orientation, and stamps a marker so that a file already handled is left alone. Errors are logged
 * and swallowed, so the caller always gets the same File back, whether it was changed or not.
 */
package com.fenlelia.messaging.core.attachment.data.usecase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.fenlelia.messaging.core.common.data.utils.ImageOperations
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/*
 * Written to the EXIF image description once a file has been optimized.
 */
private const val TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION = "fenlelia_messaging_optimized"

class OptimizeImage {

    suspend fun execute(
        temporaryFile: File,
        imageMaxResolution: Float,
        imageCompressionQuality: Int
    ): File = withContext(Dispatchers.IO) {
        try {
            val scaledBitmap = ImageOperations.scaleDownIfNeeded(
                BitmapFactory.decodeFile(temporaryFile.path),
                imageMaxResolution,
            )
            // Orientation is read before compressing, because writing the bitmap through a new
            // stream replaces the file and drops its EXIF data.
            val orientation = ExifInterface(temporaryFile.path).getAttribute(ExifInterface.TAG_ORIENTATION)

            if (ExifInterface(temporaryFile.path).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION) != TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION) {
                FileOutputStream(temporaryFile.path).use { out ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, imageCompressionQuality, out)
                }

                // The orientation tag is restored only when one existed; the marker is always
                // written so the file is not recompressed on later calls.
                val newExif = ExifInterface(temporaryFile.path)
                orientation?.let { newExif.setAttribute(ExifInterface.TAG_ORIENTATION, it) }
                newExif.setAttribute(
                    ExifInterface.TAG_IMAGE_DESCRIPTION,
                    TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION,
                )
                newExif.saveAttributes()
            }
        } catch (exception: Exception) {
            // Timber.tag sets the tag for the next log call only, which is the error logged below.
            Timber.tag("MESSAGING_TAG")
            Timber.e(exception, "Error optimizing image")
        }

        // Returned on every path, including after a logged failure, so the file may be left
        // unoptimized or partly written.
        temporaryFile
    }
}
