/*
 * One-time gallery effects: open an album with its title and images, or reset the album title.
 */
package it.subito.imagepickercompose.impl.gallery

import app.mvi.MviEffect
import it.subito.imagepickercompose.impl.gallery.model.Image

sealed class ImageGallerySideEffect : MviEffect {
    data class NavigateToAlbum(val albumTitle: String, val pictures: List<Image>) :
        ImageGallerySideEffect()

    data object ResetAlbumTitle : ImageGallerySideEffect()
}
