/*
 * View intents of the carousel: a tapped element with its index, or a snapped position.
 */
package it.subito.home.impl.widgets.carousel

import app.mvi.ViewIntent

sealed class CarouselViewIntent : ViewIntent {
    data class ElementClick(val element: CarouselElement, val index: Int) : CarouselViewIntent()

    data class Scroll(val index: Int) : CarouselViewIntent()
}
