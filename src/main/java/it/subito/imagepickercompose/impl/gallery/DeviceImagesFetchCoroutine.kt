/*
 * Queries the MediaStore image collection newest first and turns each row larger than 50 bytes
 * into an Image with a content URI, name, bucket id and folder name. Once the cursor has been
 * read, markClean() is called and the list is returned as Right. If the resolver returns no
 * cursor, the result is Left with a GenericError wrapping an IOException.
 */
package it.subito.imagepickercompose.impl.gallery

import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import app.core.Either
import app.gallery.ImageLoadError
import it.subito.imagepickercompose.impl.gallery.model.Image
import java.io.IOException

internal suspend fun ImageGalleryDataSourceImpl.fetchImagesFromDevice(): Either<ImageLoadError, List<Image>> {
    val projection =
        arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
        )
    // From API 29 (Q), the primary external volume collection is queried; older releases use the
    // legacy external content URI.
    val accessUri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

    val images = mutableListOf<Image>()

    context.contentResolver.query(
        accessUri,
        projection,
        null,
        null,
        // newest images first
        MediaStore.Images.Media.DATE_ADDED + " DESC",
    )?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val keyName =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        val bucketColumnId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
        val bucketColumnName =
            cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
        while (cursor.moveToNext()) {
            // Here we're skipping those files which are 50 bytes or less
            val size = cursor.getLong(sizeColumn)
            // A row of exactly 50 bytes is dropped, while a row of 51 bytes is kept.
            if (size <= 50) continue
            val id = cursor.getLong(idColumn)
            // A null display name falls back to the id, so a row with id 42 gets the name "42".
            val keyNameColumn = cursor.getString(keyName) ?: id.toString()
            val bucketId = cursor.getLong(bucketColumnId)
            // When the bucket name is null, the image is grouped under the folder name
            // "Smartphone".
            val imageFolderName = cursor.getString(bucketColumnName) ?: "Smartphone"

            // Each URI is the queried collection URI with the row id appended, so it points back
            // into the same collection.
            val uri = ContentUris.withAppendedId(accessUri, id)
            images += Image(uri, keyNameColumn, bucketId, imageFolderName)
        }
        cursor.close()
    }?.also {
        // cursor is closed, we can mark the datasource as clean
        markClean()
        return Either.Right(images)
    } ?: return Either.Left(
        ImageLoadError.GenericError(
            IOException(),
        ),
    )
}
