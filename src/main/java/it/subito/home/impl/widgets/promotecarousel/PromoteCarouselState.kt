/*
 * The carousel is either shown with a title and ads, or hidden.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import app.mvi.ViewState2

sealed interface PromoteCarouselState : ViewState2 {
    data class Shown(
        val title: String,
        val ads: List<UserAd>,
    ) : PromoteCarouselState

    data object Hidden : PromoteCarouselState
}
