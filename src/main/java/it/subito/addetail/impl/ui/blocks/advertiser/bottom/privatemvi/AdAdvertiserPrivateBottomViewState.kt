package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import ads2.Ad
import it.subito.fenlato.ui.CyleRenButton
import app.mvi.ViewState2

/**
 *  This state contains everything needed to represent the view.
 *
 * @property ad The [Ad]
 * @property favoriteButtonOnText The string to show in the favorite button when the seller is in the favorites list
 * @property favoriteButtonOffText The string to show in the favorite button when the seller is not in the favorites list
 * @property favoriteState The state of the favorite button
 * @property onlineAdsCount The number of online ads of the current seller
 * @property onlineAdsEnabled true if the chip with the number of online ads must be enabled
 * @property onlineAdsVisible true if the chip with the number of online ads must be shown
 * @property solveRelCount The number of all the published ads of the current seller
 * @property solveRelEnabled true if the chip with the number of all the published ads must be enabled
 * @property solveRelVisible true if the chip with the number of all the published ads must be shown
 * @property dealsCounterCount The number of deals of the current seller
 * @property dealsCounterEnabled true if the chip with the number of deals must be enabled
 * @property dealsCounterVisible true if the chip with the number of deals must be shown
 * @property showContactButton true if the button to contact the seller should be visible or not
 * @property showFavoriteButton true if the button to add the seller to favorites should be visible or not
 */
data class AdAdvertiserPrivateBottomViewState(
    val ad: Ad,
    val favoriteButtonOnText: String?,
    val favoriteButtonOffText: String?,
    val favoriteState: CyleRenButton.ButtonState,
    val onlineAdsCount: Int,
    val onlineAdsEnabled: Boolean,
    val onlineAdsVisible: Boolean,
    val solveRelCount: Int,
    val solveRelEnabled: Boolean,
    val solveRelVisible: Boolean,
    val dealsCounterCount: Int,
    val dealsCounterEnabled: Boolean,
    val dealsCounterVisible: Boolean,
    val showContactButton: Boolean,
    val showFavoriteButton: Boolean,
) : ViewState2
