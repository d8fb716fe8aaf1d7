package it.subito.imagepickercompose.impl.gallery;

import app.mvi.MviViewModel;

/**
 * View model contract for the gallery screen: view state, side effects and incoming view intents.
 */
public interface ImageGalleryStore extends MviViewModel<ImageGalleryViewState, ImageGallerySideEffect, ImageGalleryViewIntent> {

    /** Clears the album title that the picker shows. */
    void resetAlbumTitle();
}
