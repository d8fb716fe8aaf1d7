/*
 * MVI view contract typed with carousel state, side effects and view intents.
 */
package it.subito.home.impl.widgets.carousel;

import app.mvi.MviView;

public interface CarouselView extends MviView<CarouselViewState, CarouselSideEffect, CarouselViewIntent> {
}
