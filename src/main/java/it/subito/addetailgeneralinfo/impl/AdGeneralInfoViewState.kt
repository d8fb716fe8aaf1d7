/*
 * Holds everything the general-info view shows for an ad. Every field defaults to empty text, zero
 * or hidden, and the state is changed by copy, as FavoritesCountObserver does when it sets and
 * shows the favorites count.
 */
package it.subito.addetailgeneralinfo.impl

import app.mvi.ViewState2

data class AdGeneralInfoViewState(
        val title: String = "",
        val date: String = "",
        val location: String = "",
        val listId: String = "",
        val priceText: String = "",
        val priceVisible: Boolean = false,
        val oldPrice: String = "",
        val oldPriceVisible: Boolean = false,
        val adAvailabilityBadgeVisible: Boolean = false,
        val shippingBadgeVisible: Boolean = false,
        val favoritesCount: Int = 0,
        val favoritesCountVisible: Boolean = false
) : ViewState2
