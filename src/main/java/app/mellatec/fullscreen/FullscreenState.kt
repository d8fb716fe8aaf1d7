/*
 * Serializable snapshot of the fullscreen gallery. It holds the images, the starting and current
 * positions, the starting orientation, and optional ad info, URN and category.
 */
package app.mellatec.fullscreen

import ad.navigation.FullscreenGalleryAdvInfo
import ad.navigation.GalleryImage
import ads2.Category2
import app.screen.orientation.ScreenOrientation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName fixes the serialized type name, so moving or renaming this class leaves
 * the encoded form unchanged.
 */
@Serializable
@SerialName("it.subito.mellatec.impl.fullscreen.FullscreenGalleryContract.State")
data class FullscreenState(
        val images: List<GalleryImage>,
        val initialPosition: Int,
        val initialOrientation: ScreenOrientation,
        val advInfo: FullscreenGalleryAdvInfo? = null,
        val currentPosition: Int,
        val adUrn: String? = null,
        val category: Category2? = null
)
