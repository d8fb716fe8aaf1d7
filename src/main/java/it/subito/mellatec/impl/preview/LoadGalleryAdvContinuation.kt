package it.subito.mellatec.impl.preview

import ads.source.AdView
import app.ads.banner.AdEvent
import app.ads.banner.LoadingSuccessfulState

/**
 * Handles the ad events collected in [MellaTecPreviewView.loadGalleryAdv],
 * showing the gallery adv once it has loaded.
 *
 * @param view The view to update when the ad is loaded.
 * @param adv The ad to inflate in the view.
 * @param imagesCount The number of image to preview in the view.
 */
internal class LoadGalleryAdvContinuation(
    private val view: MellaTecPreviewView,
    private val adv: AdView,
    private val imagesCount: Int,
) {
    /**
     * Only LoadingSuccessfulState shows the adv, so a pending or failed load never displays it.
     */
    suspend operator fun invoke(event: AdEvent) {
        when (event) {
            is LoadingSuccessfulState -> {
                view.showGalleryAdv(adv, imagesCount)
            }

            else -> {
                // Ignore other events
            }
        }
    }
}
