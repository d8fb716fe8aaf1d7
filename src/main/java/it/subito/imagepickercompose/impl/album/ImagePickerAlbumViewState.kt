/*
 * Album screen state with a list of camera images and a loader flag, defaulting to empty and off.
 */
package it.subito.imagepickercompose.impl.album

import it.subito.imagepickercompose.impl.gallery.model.Image
import app.mvi.ViewState2

data class ImagePickerAlbumViewState(
    val cameraImages: List<Image> = emptyList(),
    val showLoader: Boolean = false
) : ViewState2
