/*
 * Turns an incoming image stream into a smaller, upright JPEG held in memory. readStream runs on
 * the IO dispatcher and chains the steps: copy the stream to a temp file in cacheDir, decode it
 * downsampled with its EXIF rotation applied, then compress the bitmap to JPEG at quality 90. Each
 * step returns an Either, so the first failure skips the remaining steps and comes back as a Left.
 * The temp file is deleted once decoding ends, whether or not it succeeded, and a null bitmap
 * becomes an IllegalStateException.
 */
package it.subito.adin.impl.core.imageuploader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import it.subito.thread.api.DispatcherProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext

class ImageUploaderOptimizerImpl(
    private val contextProvider: DispatcherProvider,
    private val cacheDir: File
) : ImageStreamReader {

    private fun saveStreamToTempFile(stream: InputStream): Either<Throwable, File> {
        // Names have one-second resolution, so calls within the same second resolve to the same
        // file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            .format(Date())
        val tempFileName = timeStamp + ".tmp"
        val tempFile = File(cacheDir, tempFileName)
        // Any exception while copying becomes a Left, and the partly written file is removed.
        return Either.catch {
            tempFile.apply { copyStreamToFile(stream, this) }
        }.onLeft { tempFile.delete() }
    }

    private fun loadBitmap(path: String): Bitmap? {
        var bitmap: Bitmap?
        val options = BitmapFactory.Options().apply {
            // The first pass only fills outWidth and outHeight, without allocating pixels.
            inJustDecodeBounds = true
        }
        FileInputStream(path).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }
        val imageHeight: Int = options.outHeight
        val imageWidth: Int = options.outWidth
        val maxHeight = 1200
        val maxWidth = 1600
        var scale = 1
        if (imageHeight > maxHeight || imageWidth > maxWidth) {
            // Example: for a 4000x3000 image, 3000/1200 = 2.5 and 4000/1600 = 2.5, and both round
            // to 3.
            var halfHeight = (imageHeight.toFloat() / maxHeight).roundToInt()
            var halfWidth = (imageWidth.toFloat() / maxWidth).roundToInt()
            // The smaller ratio is used, so the dimension that exceeds its limit less decides the
            // starting sample size.
            scale = if (halfHeight < halfWidth) halfHeight else halfWidth
            // Grow the sample size until the decoded image has at most 3.84 megapixels
            while (4000f * 960f < (imageWidth * imageHeight).toFloat() / (scale * scale)) {
                scale++
            }
        }
        // When both dimensions are within the limits, the scale stays 1 and the image decodes at
        // full size.
        options.inSampleSize = scale
        options.inJustDecodeBounds = false

        bitmap = FileInputStream(path).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }?.let { decoded ->
            val exif = FileInputStream(path).use { stream ->
                ExifInterface(stream)
            }
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            // Orientations other than these three rotations return the decoded bitmap unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(decoded, 270f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(decoded, 180f)
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(decoded, 90f)
                else -> decoded
            }
        }
        return bitmap
    }

    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        // The source bitmap is recycled after the rotated copy is made, so only the returned
        // bitmap is usable.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        ).apply { bitmap.recycle() }
    }

    @Throws(IOException::class)
    private fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->
            outputFile.outputStream().use { output ->
                input.copyTo(output) // DEFAULT_BUFFER_SIZE = 8 * 1024
            }
        }
    }

    override suspend fun readStream(stream: InputStream): Either<Throwable, InputStream> =
        withContext(contextProvider.ioDispatcher) {
            saveStreamToTempFile(stream).flatMap { tempFile ->
                try {
                    // Decoding errors become a Left, and finally removes the temp file in both
                    // cases.
                    loadBitmap(tempFile.absolutePath).right()
                } catch (e: Throwable) {
                    e.left()
                } finally {
                    tempFile.delete()
                }
            }.flatMap {
                try {
                    if (it != null) it.right()
                    else IllegalStateException("Can't create Bitmap").left()
                } catch (e: Throwable) {
                    e.left()
                }
            }.flatMap { bitmap ->
                try {
                    val imageStream = ByteArrayOutputStream()
                    // The whole JPEG is kept as a byte array in memory before it is wrapped as a
                    // stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageStream)
                    val imageB = imageStream.toByteArray()
                    ByteArrayInputStream(imageB).right()
                } catch (e: Throwable) {
                    e.left()
                }
            }
        }
}
