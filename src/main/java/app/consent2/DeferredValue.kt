/*
 * When invoked, returns one value chosen by the index fixed at construction: a click event, Unit,
 * an integer resource id, a hand-built polymorphic serializer for GalleryImage, or a JsonElement
 * serializer. Each call builds its result anew rather than caching it.
 */
package app.consent2

import ad.navigation.GalleryImage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

class DeferredValue(
val index: Int
) : () -> Any
{
    // The opt-in is needed because SealedClassSerializer belongs to kotlinx.serialization's
    // internal API.
    @OptIn(InternalSerializationApi::class)
    override fun invoke(
    ) : Any
    {
        return when (index) {
            0 -> {
                UiEventFactory.createClickEvent("notice", "agreetoall")
            }
            1 -> {
                Unit
            }
            2 -> { // resource id
                2132019684
            }
            3 -> {
                Unit
            }
            4 -> {
                // The subclass array and the serializer array are parallel: each subclass must sit
                // at the same position as its serializer.
                SealedClassSerializer(
                    "it.subito.mellatec.api.GalleryImage",
                    GalleryImage::class,
                    arrayOf(
                        GalleryImage.MellaTecImage::class,
                        GalleryImage.UrlGalleryImage::class
                    ),
                    arrayOf(
                        GalleryImage.MellaTecImage.serializer(),
                        GalleryImage.UrlGalleryImage.serializer(),
                    )
                )
            }
            else -> {
                // Any index above 4, and any negative index, returns this serializer.
                kotlinx.serialization.json.JsonElement.serializer()
            }
        }
    }
}
