/*
 * Parcelable image reference, either Local or Remote, each with an id and a path, so lists of them
 * fit in Intent extras.
 */
package it.subito.adingallery.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GalleryImage : Parcelable {
    abstract val path: String

    @Parcelize
    data class Local(val id: String, override val path: String) : GalleryImage()

    @Parcelize
    data class Remote(val id: String, override val path: String) : GalleryImage()
}
