/*
 * Lists the placement kinds a FullscreenGalleryAdvInfo can carry; PAGE is the only one.
 */
package ad.navigation

import kotlinx.serialization.SerialName

@SerialName("it.subito.mellatec.api.FullscreenGalleryAdvPlacement")
enum class FullscreenGalleryAdvPlacement {
    PAGE
}
