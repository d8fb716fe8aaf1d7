/*
 * Pairs an Ad with a list of placements in one kotlinx-serializable value under a fixed serial
 * name.
 */
package ad.navigation

import ads2.Ad
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.mellatec.api.FullscreenGalleryAdvInfo")
data class FullscreenGalleryAdvInfo(
    val ad: Ad,
    val placements: List<FullscreenGalleryAdvPlacement>
)
