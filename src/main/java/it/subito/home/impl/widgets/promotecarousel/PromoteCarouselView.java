/*
 * MVI view contract for promote carousel state, side effects and view intents.
 */
package it.subito.home.impl.widgets.promotecarousel;

import app.mvi.MviView;

public interface PromoteCarouselView extends MviView<PromoteCarouselState, PromoteCarouselSideEffect, PromoteCarouselViewIntent> {
}
