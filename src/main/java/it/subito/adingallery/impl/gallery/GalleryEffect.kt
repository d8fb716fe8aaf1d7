/*
 * Closed set of seven MviEffect cases for the gallery, so a when over GalleryEffect can be
 * exhaustive without an else branch; four carry data and three are objects.
 */
package it.subito.adingallery.impl.gallery

import android.content.Intent
import app.mvi.MviEffect

sealed class GalleryEffect : MviEffect {
    data class ShowGallery(
        val gridBottomSpacing: Int,
    ) : GalleryEffect()

    data class StartImagePickingFlow(
        val intent: Intent,
    ) : GalleryEffect()

    data object ScrollToBottom : GalleryEffect()

    data class ShowError(
        val message: String,
    ) : GalleryEffect()

    data object ClosePage : GalleryEffect()

    data class ClosePageWithResult(
        val intent: Intent,
    ) : GalleryEffect()

    data object ShowAlertAbortFlowPopup : GalleryEffect()
}
