/*
 * An immutable view state pairing the carousel's title with its elements.
 */
package it.subito.home.impl.widgets.carousel

import app.mvi.ViewState2

data class CarouselViewState(
    val title: String,
    val elements: List<CarouselElement>,
) : ViewState2
