package it.subito.relatedads.impl.view

import ads2.Ad
import app.mvi.ViewIntent

sealed class RelatedAdsViewIntent : ViewIntent {

    /**
     * The model finds the click position by looking this ad up in the current list.
     */
    data class AdClick(val ad: Ad) : RelatedAdsViewIntent()

    /**
     * Sent when the block carousel is displayed on the screen.
     */
    object ViewVisible : RelatedAdsViewIntent()
}
