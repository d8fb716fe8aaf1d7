/*
 * Parcelable, Compose-immutable data holding an image's uri, name, and the id and name of its
 * bucket.
 */
package it.subito.imagepickercompose.impl.gallery.model

import android.net.Uri
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data class Image(
    val uri: Uri,
    private val name: String,
    val bucketId: Long,
    val bucketName: String
) : Parcelable
