package it.subito.adin.impl.renbeto.datamodel.flowstate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo of the ad being written: one the user picked that still has to be uploaded (its local
 * path), or one on the server (its image id and URL).
 */
sealed class AdInImage : Parcelable {
    abstract val id: String
    abstract val path: String

    @Parcelize
    data class ImageToUpload(override val id: String, override val path: String) : AdInImage()

    @Parcelize
    data class RemoteImage(override val id: String, override val path: String) : AdInImage()
}

/** The photos of step one that still have to be uploaded, in order. */
fun AdStepInfo.AdStepOneInfo.filterImagesToUpload(): List<AdInImage.ImageToUpload> =
    images.filterIsInstance<AdInImage.ImageToUpload>()
