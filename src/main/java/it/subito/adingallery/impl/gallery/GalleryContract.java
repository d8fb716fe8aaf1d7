/*
 * Fixes the gallery's MVI view model to its state, effect and intent types.
 */
package it.subito.adingallery.impl.gallery;

import app.mvi.MviViewModel;

public interface GalleryContract extends MviViewModel<GalleryViewState, GalleryEffect, GalleryViewIntent> {
}
