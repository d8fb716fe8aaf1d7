/*
 * Lists the actions the gallery model reacts to. The objects carry no data, while the classes
 * carry the deleted photo, the swap positions, the measured container height, or the picker's
 * result Intent, which may be null.
 */
package it.subito.adingallery.impl.gallery

import android.content.Intent
import gallery.MellaTecItem
import app.mvi.ViewIntent

sealed class GalleryViewIntent : ViewIntent {
    data object AddPhotoClicked : GalleryViewIntent()

    data object BackButtonPressed : GalleryViewIntent()

    data class PhotoDeleted(
        val photo: MellaTecItem.Photo,
    ) : GalleryViewIntent()

    data object ConfirmButtonPressed : GalleryViewIntent()

    data class GallerySwapped(val fromPosition: Int, val toPosition: Int) : GalleryViewIntent()

    data class AddPhotoContainerDisplayed(val measuredHeight: Int) : GalleryViewIntent()

    data class NewPhotosRetrieved(
        val intent: Intent?,
    ) : GalleryViewIntent()

    data object NewPhotosAdded : GalleryViewIntent()
    data object ConfirmExitFromFlow : GalleryViewIntent()
}
