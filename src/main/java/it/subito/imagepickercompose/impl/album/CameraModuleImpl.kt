/*
 * Drives a camera capture into the shared image gallery. createCaptureIntent makes a temporary
 * JPEG file, exposes it through the app's FileProvider, grants the camera apps access, and returns
 * an ACTION_IMAGE_CAPTURE intent. After the camera returns, capturePhoto registers the photo in
 * MediaStore under the DCIM album folder and returns it as an Image. The two calls share state
 * through pendingUri, currentPath, currentName and capturedFile, so createCaptureIntent must
 * succeed before capturePhoto. clearPendingState resets most of that state after every store
 * attempt, whether it succeeds or fails.
 */
package it.subito.imagepickercompose.impl.album

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.core.Either
import it.subito.imagepickercompose.impl.CameraModule
import it.subito.imagepickercompose.impl.ImageDirectory
import it.subito.imagepickercompose.impl.gallery.ImageGalleryDataSource
import it.subito.imagepickercompose.impl.gallery.model.Image
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid10OrLater
import it.subito.thread.api.DispatcherProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withContext

internal class CameraModuleImpl(
    private val context: Context,
    private val coroutineContextProvider: DispatcherProvider,
    private val imagesGalleryDataSource: ImageGalleryDataSource,
    ) :
    CameraModule {

    /**
     * Absolute path of the temporary capture file. createCaptureIntent sets it and
     * clearPendingState nulls it; capturePhoto fails while it is null.
     */
    private var currentPath: String? = null
    /**
     * Base name without extension. createImageFile sets it, and storeImage overwrites it with the
     * store-time timestamp, which becomes the returned Image's name.
     */
    private var currentName: String? = null
    /**
     * clearPendingState does not reset this field, so isAvailable keeps reporting on the last
     * capture file.
     */
    private var capturedFile: File? = null
    /**
     * FileProvider content Uri granted to the camera apps; clearPendingState revokes it.
     */
    private var pendingUri: Uri? = null

    companion object {
        private val imageDirectory = ImageDirectory.DCIM
        private const val DEFAULT_ALBUM_DIR = "Acme"
        private const val DEFAULT_ALBUM_NAME = "Acme"
    }

    /**
     * Runs on the IO dispatcher because storeImage copies file bytes and makes ContentResolver
     * calls.
     */
    override suspend fun capturePhoto(): Either<Throwable, Image> = withContext(coroutineContextProvider.ioDispatcher) {
        if (pendingUri == null) {
            // Clearing also drops currentPath, so the failure is reported below
            clearPendingState(context)
            createStoreFailure()
        }

        currentPath?.let {
            storeImage(it)
        } ?: createStoreFailure()
    }

    /**
     * File.length() is 0 for a missing file, so this is true only when a capture file exists and
     * the camera wrote at least one byte to it.
     */
    override fun isAvailable(): Boolean = capturedFile?.length()?.let { it > 0 } ?: false

    @SuppressLint("QueryPermissionsNeeded")
    override fun createCaptureIntent(): Intent? {
        val appContext = context
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imageFile: File? = try {
            createImageFile()
        } catch (e: IOException) {
            null
        }
        return imageFile?.let { file ->
            val authority = try {
                // Reads the authority from the FileProvider declared for this package instead of
                // fixing it in code. From TIRAMISU on, the ComponentInfoFlags overload replaces
                // the int-flag one.
                val providerInfo = ComponentName(appContext, FileProvider::class.java.name).let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        appContext.packageManager.getProviderInfo(
                            it,
                            PackageManager.ComponentInfoFlags.of(0),
                        )
                    } else {
                        appContext.packageManager.getProviderInfo(
                            it,
                            0,
                        )
                    }
                }
                providerInfo.authority
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalStateException(e)
            }
            // The file must lie under a path configured for this provider, otherwise getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(appContext, authority, file)
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

            // Add grant flags
            captureIntent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )

            // Get all activities that can handle this intent
            val resolvedActivities =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.packageManager.queryIntentActivities(
                        captureIntent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
                    )
                } else {
                    @Suppress("DEPRECATION")
                    appContext.packageManager.queryIntentActivities(
                        captureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY,
                    )
                }
            // Grant permission to all resolved activities
            for (resolved in resolvedActivities) {
                // Grants the Uri to every package that can handle the intent, on top of the intent
                // flags. clearPendingState revokes these grants.
                appContext.grantUriPermission(
                    resolved.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
            }

            // The shared state is recorded only after the intent is fully prepared, so an
            // exception above leaves the earlier state unchanged.
            pendingUri = uri
            currentPath = file.absolutePath
            capturedFile = file

            return captureIntent
        }
    }

    /**
     * Inserts a MediaStore row named IMG_<timestamp>.jpg in the album folder. On Android 10+ it
     * then streams the capture into that row; on older versions it writes the target file. Returns
     * Right with the row Uri and name. On any exception it deletes the inserted row, clears the
     * pending state and returns Left with that exception.
     */
    private fun storeImage(sourcePath: String): Either<Throwable, Image> {
        val resolver = context.contentResolver
        var rowUri: Uri? = null
        return try {
            // The pattern has second resolution, so two stores within the same second get the same
            // display name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "IMG_$timeStamp.jpg"
            val relativePath = "${imageDirectory.value}${File.separator}$DEFAULT_ALBUM_DIR"
            currentName = "IMG_$timeStamp"
            val contentValues = buildContentValues(fileName, relativePath, sourcePath)
            // From Q on, the primary external volume is named explicitly; older releases use the
            // legacy external images Uri.
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // insert can return null; successName is then null and the generic failure is returned
            // below.
            rowUri = resolver.insert(collection, contentValues)

            val successName = rowUri?.let { uri ->
                if (!isAndroid10OrLater()) {
                    // Below Android 10, this opens and flushes an output stream to the public DCIM
                    // path, which leaves an empty file there. The row's DATA column points at
                    // sourcePath (see buildContentValues).
                    val targetFile = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM,
                        ).path + "/$DEFAULT_ALBUM_DIR/$fileName",
                    )
                    targetFile.outputStream()
                        .use { it.flush() }
                    currentName?.let {
                        uri to it
                    }
                } else {
                    // When no stream can be opened, the just-inserted row is deleted and the state
                    // cleared. The return inside run exits storeImage itself.
                    val outputStream = resolver.openOutputStream(uri) ?: run {
                        resolver.delete(uri, null, null)
                        clearPendingState(context)
                        return createStoreFailure()
                    }
                    outputStream.use { out ->
                        File(sourcePath).inputStream().use { it.copyTo(out) }
                    }
                    currentName?.let {
                        uri to it
                    }
                }
            }

            if (successName != null) {
                clearPendingState(context)
                // Invalidates the gallery cache so the next gallery load can include the new row.
                imagesGalleryDataSource.invalidateCache()
                val image = Image(successName.first, successName.second, 0, DEFAULT_ALBUM_NAME)
                Either.Right(image)
            } else {
                clearPendingState(context)
                createStoreFailure()
            }
        } catch (error: Exception) {
            // Removes a half-written row so a failed copy leaves no broken entry in the gallery.
            rowUri?.let {
                resolver.delete(it, null, null)
            }
            clearPendingState(context)
            Either.Left(error)
        }
    }

    private fun buildContentValues(
        fileName: String,
        relativePath: String,
        sourcePath: String,
    ): ContentValues {
        // On Android 10+ RELATIVE_PATH lets MediaStore place the file. Older versions set DATA
        // and, as a side effect, create the album directory and an empty target file in public
        // DCIM. mkdir creates only the last path level, and an IOException from createNewFile is
        // caught by storeImage.
        return ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (isAndroid10OrLater()) {
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            } else {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM,
                    ).path + "/$DEFAULT_ALBUM_DIR/$fileName",
                )
                put(MediaStore.Images.Media.DATA, sourcePath)
                file.parentFile?.also { it.mkdir() }
                file.createNewFile()
            }
        }
    }

    private fun createImageFile(): File? {
        // Android 10+ uses the app-specific external directory; older versions use the public
        // directory. Either directory can be unavailable (null), and then no file is made.
        val imagesDirectory = if (isAndroid10OrLater()) {
            context.getExternalFilesDir(imageDirectory.value)
        } else {
            Environment.getExternalStoragePublicDirectory(imageDirectory.value)
        } ?: return null
        val mediaFolder = File(imagesDirectory, DEFAULT_ALBUM_DIR)

        // The condition is true when the album folder already exists or mkdirs created it.
        return if (if (!mediaFolder.exists()) mediaFolder.mkdirs() else true) {
            val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
            val imageFileName = "IMG_$timeStamp"
            currentName = imageFileName
            // createTempFile inserts generated characters between prefix and suffix, so the file
            // name is longer than currentName.
            File.createTempFile(imageFileName, ".jpg", mediaFolder)
        } else {
            null
        }
    }

    /**
     * This single generic Left covers every failure that is not an exception, such as no pending
     * Uri, a null insert or no output stream.
     */
    private fun createStoreFailure(): Either.Left<Exception> =
        Either.Left(Exception("Error while storing picture"))

    /**
     * On Android 10+ it also deletes the pending Uri through the ContentResolver, then revokes the
     * grants. With no pending Uri it only nulls the fields; capturedFile is left as is.
     */
    private fun clearPendingState(appContext: Context) {
        pendingUri?.let { uri ->
            if (isAndroid10OrLater()) {
                appContext.contentResolver.delete(uri, null, null)
            }
            appContext.revokeUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        pendingUri = null
        currentPath = null
        currentName = null
    }
}
