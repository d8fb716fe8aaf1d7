/*
 * Applies a favorites-count result to the model's view state. A Right value sets the count and
 * makes it visible. A Left leaves the state unchanged, so the counter stays hidden or keeps its
 * last value.
 */
package it.subito.addetailgeneralinfo.impl

import app.core.Either
import app.mvi.viewState

internal class FavoritesCountObserver(private val model: AdGeneralInfoModelImpl) {

    operator fun invoke(result: Either<*, Int>) {
        if (result is Either.Right) {
            model.viewState = model.viewState.copy(
                    favoritesCount = result.value,
                    favoritesCountVisible = true
            )
        }
    }
}
