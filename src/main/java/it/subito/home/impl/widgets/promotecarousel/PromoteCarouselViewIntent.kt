/*
 * Lists what the carousel view sends its model: a snapped list position, or a promote button click
 * with the ad and its index.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd
import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class PromoteCarouselViewIntent : ViewIntent {
    @StabilityInferred(parameters = 1)
    data class Scroll(val index: Int) : PromoteCarouselViewIntent()

    @StabilityInferred(parameters = 0)
    data class PromoteAdButtonClick(
        val userAd: UserAd,
        val index: Int
    ) : PromoteCarouselViewIntent()
}
