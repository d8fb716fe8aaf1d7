package it.subito.home.impl.widgets.carousel

import kotlinx.coroutines.withContext

// Reloads the carousel elements on the main dispatcher once the home has been updated.
suspend fun CarouselModelImpl.observeUpdateHome(count: Int) {
    // Only a positive count reloads the elements. Zero or negative leaves the state unchanged.
    if (count > 0) {
        withContext(dispatchers.main) {
            updateViewState(currentViewState().copy(elements = carouselElementsUseCase.execute(Unit)))
        }
    }
}
