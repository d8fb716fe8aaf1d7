/*
 * Immutable state for the pro advertiser bottom block: the ad, an optional shop, the online-ads
 * text and four visibility flags.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import ads2.Ad
import app.mvi.ViewState2
import it.subito.shops.api.models.Shop

data class AdAdvertiserProBottomViewState(
    val ad: Ad,
    val onlineAdsText: String,
    val shop: Shop?,
    val showContactButton: Boolean,
    val showOnlineAds: Boolean,
    val showShopInfo: Boolean,
    val showShopButton: Boolean
) : ViewState2
