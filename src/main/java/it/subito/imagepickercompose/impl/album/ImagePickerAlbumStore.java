/*
 * Fixes the album screen's MVI view model to its state, action and intent types.
 */
package it.subito.imagepickercompose.impl.album;

import app.mvi.MviViewModel;

public interface ImagePickerAlbumStore extends MviViewModel<ImagePickerAlbumViewState, AlbumAction, ImagePickerAlbumViewIntent> {
}
