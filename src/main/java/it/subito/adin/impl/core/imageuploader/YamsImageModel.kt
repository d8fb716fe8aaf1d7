/*
 * Serializable model of an uploaded image, with its id, thumbnail URL and full image URL.
 */
package it.subito.adin.impl.core.imageuploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YamsImageModel(
    @SerialName("image_id") val imageId: String,
    @SerialName("thumb_url") val imageUrlThumbnail: String,
    @SerialName("image_url") val imageUrl: String
)
