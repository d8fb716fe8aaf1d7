/*
 * Lists what the Certy view can be told to do: open login, or open the Certy screen with its URLs.
 */
package it.subito.addetail.impl.ui.blocks.certy

import ads2.ListingAd
import app.mvi.MviEffect

sealed interface CertyViewEffect : MviEffect {
    data object OpenLogin : CertyViewEffect
    data class OpenCerty(
        val ad: ListingAd,
        val url: String,
        val callbackUrl: String
    ) : CertyViewEffect
}
