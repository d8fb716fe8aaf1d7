/*
 * Models a gallery image as either a wrapped AdImage or a plain URL string; as a sealed class it
 * serializes polymorphically, with each subclass tagged by its own serial name.
 */
package ad.navigation

import ads2.AdImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.mellatec.api.GalleryImage")
sealed class GalleryImage {

    @Serializable
    @SerialName("it.subito.mellatec.api.GalleryImage.MellaTecImage")
    data class MellaTecImage(val adImage: AdImage) : GalleryImage()

    /**
     * Carries only the URL string, with no other image data.
     */
    @Serializable
    @SerialName("it.subito.mellatec.api.GalleryImage.UrlGalleryImage")
    data class UrlGalleryImage(val url: String) : GalleryImage()
}
