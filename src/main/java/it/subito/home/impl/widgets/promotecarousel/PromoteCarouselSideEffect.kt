/*
 * Carousel side effect: launch the promote flow with the carried intent.
 */
package it.subito.home.impl.widgets.promotecarousel

import android.content.Intent
import app.mvi.MviEffect

sealed interface PromoteCarouselSideEffect : MviEffect {
    data class OpenPromoteFlow(val intent: Intent) : PromoteCarouselSideEffect
}
