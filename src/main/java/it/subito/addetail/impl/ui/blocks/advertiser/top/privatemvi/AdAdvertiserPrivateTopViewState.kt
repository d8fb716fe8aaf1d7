/*
 * Holds the ad shown and whether the contact button appears.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import ads2.Ad
import app.mvi.ViewState2

data class AdAdvertiserPrivateTopViewState(
    val ad: Ad,
    val showContactButton: Boolean,
) : ViewState2
