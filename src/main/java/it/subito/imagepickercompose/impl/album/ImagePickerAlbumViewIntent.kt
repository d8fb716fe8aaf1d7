/*
 * The two user events the album screen sends to its ViewModel: a camera tap and a returned photo.
 */
package it.subito.imagepickercompose.impl.album

import app.mvi.ViewIntent

sealed class ImagePickerAlbumViewIntent : ViewIntent {

    object CameraButtonClick : ImagePickerAlbumViewIntent()

    object PhotoAcquired : ImagePickerAlbumViewIntent()
}
