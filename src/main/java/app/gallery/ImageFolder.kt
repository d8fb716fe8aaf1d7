/*
 * A record of one gallery folder, marked for Compose as immutable: bucket id, name and images.
 */
package app.gallery

import androidx.compose.runtime.Immutable
import it.subito.imagepickercompose.impl.gallery.model.Image

@Immutable
data class ImageFolder(
    val bucketId: Long,
    val name: String,
    val images: ArrayList<Image>
) {
    override fun toString(): String = "Folder(bucketId=$bucketId, name=$name, images=$images)"
}
