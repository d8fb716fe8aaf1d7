/*
 * Immutable gallery screen state: the folders to show and whether the loader is visible.
 */
package it.subito.imagepickercompose.impl.gallery

import app.gallery.ImageFolder
import app.mvi.ViewState2 as ViewState

data class ImageGalleryViewState(
    val folders: List<ImageFolder> = emptyList(),
    val showLoader: Boolean = false,
) : ViewState
