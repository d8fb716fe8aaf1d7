/*
 * Turns an image URI into a PNG temp file that fits inside a width-by-height box, keeping the
 * aspect ratio and applying the EXIF rotation. One file descriptor feeds a bounds-only decode, a
 * subsampled pixel decode and the EXIF read. The decoded bitmap is rotated, then drawn scaled onto
 * a new bitmap of the target size. That bitmap is written to the external cache directory, or to
 * the internal one when no external directory is available.
 */
package it.subito.adin.legacy.impl.android

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.logging.Logs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

object ImageResizer {

    @JvmStatic
    @Throws(IOException::class)
    fun resizeImage(context: Context, imageUri: Uri, width: Double, height: Double): File {
        Logs.forest.logDebug("Resize image")
        val r = context.contentResolver
        // Content URIs are opened as given. Any other URI, including one with no scheme, is
        // rebuilt as a file URI from its path.
        val uri = if (imageUri.scheme != null && imageUri.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            imageUri
        } else {
            Uri.fromFile(File(imageUri.path))
        }
        // This throws NullPointerException if the resolver returns no descriptor.
        val imageFileDescr = r.openFileDescriptor(uri, "r")!!
        try {
        val fd = imageFileDescr.fileDescriptor
        val options = BitmapFactory.Options()
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(fd, null, options)
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        Logs.forest.logDebug(
            String.format(
                Locale.getDefault(),
                "Decoding bitmap with height %d and width %d",
                imageHeight,
                imageWidth
            )
        )
        val widthRatio = width / imageWidth
        val heightRatio = height / imageHeight
        // The smaller ratio keeps the result within both limits. A 4000x3000 image in a 1000x1000
        // box gives ratios 0.25 and 0.333, so 0.25 is used and the target is 1000x750.
        val destRatio = min(widthRatio, heightRatio)
        var imageResizedHeight = (imageHeight * destRatio).toInt()
        var imageResizedWidth = (imageWidth * destRatio).toInt()
        // decode image with proper sample size
        options.inSampleSize = 1
        if (options.outHeight > imageResizedHeight || options.outWidth > imageResizedWidth) {
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            // The sample size doubles while half the source, divided by the current sample size,
            // still exceeds the target on both sides. This keeps the decoded bitmap at least as
            // large as the target. For 4000x3000 to 1000x750, the halves are 2000 and 1500. Size 1
            // passes (1500>750), size 2 stops (750>750 is false), so the decode is 2000x1500.
            while (halfHeight / options.inSampleSize > imageResizedHeight && halfWidth / options.inSampleSize > imageResizedWidth) {
                options.inSampleSize *= 2
            }
        }
        options.inJustDecodeBounds = false
        // The second pass decodes the real pixels. If the result is null, it throws
        // IllegalStateException naming the URI, the sizes and the sample size.
        val selectedBitmap =
            BitmapFactory.decodeFileDescriptor(fd, null, options)
                ?: throw IllegalStateException(
                    "Unable to decode file with path: " + uri.toString() +
                        " with imageHeight: " + options.outHeight +
                        " with imageWidth: " + options.outWidth +
                        " with inSampleSize: " + options.inSampleSize
                )

        // now we need to set correct orientation
        val ei = ExifInterface(fd)
        // A missing tag reads as normal orientation. Any value other than the three rotations,
        // mirrored ones included, leaves the matrix as identity.
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        val rotatedBitmap =
            Bitmap.createBitmap(
                selectedBitmap,
                0,
                0,
                selectedBitmap.width,
                selectedBitmap.height,
                matrix,
                true
            )
        // A 90 or 270 degree rotation turns the bitmap on its side, so the target width and height
        // are swapped to match: 1000x750 becomes 750x1000.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            val swap = imageResizedWidth
            imageResizedWidth = imageResizedHeight
            imageResizedHeight = swap
        }
        checkNotNull(rotatedBitmap) { "bitmap cannot be null" }
        val resizedBitmap =
            Bitmap.createBitmap(imageResizedWidth, imageResizedHeight, Bitmap.Config.ARGB_8888)
        // Separate ratios per axis map the rotated bitmap onto the target. A 1500x2000 rotated
        // bitmap and a 750x1000 target give 0.5 on both axes.
        val ratioX = imageResizedWidth / rotatedBitmap.width.toFloat()
        val ratioY = imageResizedHeight / rotatedBitmap.height.toFloat()
        val middleX = imageResizedWidth / 2.0f
        val middleY = imageResizedHeight / 2.0f
        val scaleMatrix = Matrix()
        // The scale is centred on the target's middle, and the bitmap is drawn centred on that
        // same point. The scaled image therefore covers exactly the target's bounds.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(resizedBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            rotatedBitmap,
            middleX - rotatedBitmap.width / 2,
            middleY - rotatedBitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )


        // now we're done editing bitmap, we can drop intermediate bitmaps
        rotatedBitmap.recycle()
        imageFileDescr.close()

        // create temp file
        val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + "_"
        // The internal cache directory is used when no external cache directory is available.
        val storageDir = context.externalCacheDir ?: context.cacheDir

        // createTempFile adds a unique part after the timestamped prefix, so two calls within the
        // same second still get separate files.
        val imageFile = File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            storageDir /* directory */
        )
        val fos: OutputStream = FileOutputStream(imageFile)
        // PNG is lossless, so the quality value of 100 does not change the output.
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
        return imageFile
        } finally {
            // This runs on every exit path, including decode failures, so the descriptor is
            // released there too.
            imageFileDescr.close()
        }
    }
}
