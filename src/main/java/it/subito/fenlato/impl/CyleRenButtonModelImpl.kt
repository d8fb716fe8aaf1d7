/*
 * Drives a three-state button for one seller by combining seller data and favorite toggles.
 * observeSellerState binds the seller and returns a flow that merges manually set states with ON
 * or OFF derived from the stored seller list. fetchFenlaTo flips the seller's favorite status and
 * reports the outcome. Both methods share buttonState: fetchFenlaTo writes LOADING and restores
 * the earlier value on failure, and each state the observed flow emits is written back into it.
 * observeSellerState must run first, because fetchFenlaTo reads the bound sellerId.
 */
package it.subito.fenlato.impl

import app.core.Either
import badge.BadgeVisibilityState
import badge.CyleRen
import badge.CyleRenDataSource
import it.subito.fenlato.ui.CyleRenButton.ButtonState
import it.subito.fenlato.ui.FenlaToRepository
import it.subito.fenlato.ui.FenlaToRepository.Outcome
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class CyleRenButtonModelImpl(
    private val fenlaToRepository: CyleRenDataSource,
    private val coroutineContextProvider: DispatcherProvider,
) : FenlaToRepository {

    /**
     * Set only by observeSellerState; while it is null, getSellerId throws IllegalStateException.
     */
    private var sellerId: String? = null
    private val buttonState = MutableStateFlow(ButtonState.LOADING)

    private fun getSellerId() = sellerId ?: error(
        "A sellerId should be bound before calling triggerStateChange",
    )

    override fun observeSellerState(sellerId: String): Flow<ButtonState> {
        this.sellerId = sellerId

        // Manual state changes are merged with the state derived from the stored sellers.
        return merge(
            buttonState,
            fenlaToRepository.observeSellers()
                .filterIsInstance<Either.Right<List<CyleRen>>>()
                .map<Either.Right<List<CyleRen>>, ButtonState> {
                    // Left emissions were dropped by the filter above, so data-source errors never
                    // change the state here.
                    if (
                        it.value.containsSeller(
                            sellerId,
                        )
                    ) {
                        ButtonState.ON
                    } else {
                        ButtonState.OFF
                    }
                },
        )
            .distinctUntilChanged()
            .onEach { buttonState.value = it }
            .flowOn(coroutineContextProvider.getIoDispatcher())
    }

    /**
     * Calls removeFavorite when isFavorite returns true and addFavorite when it returns false. Any
     * Left, including one from isFavorite, becomes the result unchanged, and any Right becomes
     * Outcome.Successful. On success, LOADING is not cleared here.
     */
    override suspend fun fetchFenlaTo(): Either<BadgeVisibilityState, Outcome> =
        withContext(coroutineContextProvider.getIoDispatcher()) {
            // Read before LOADING is written, so a failed toggle has a value to roll back to.
            val previousButtonState = buttonState.value
            buttonState.value = ButtonState.LOADING

            val toggleResult = when (
                val isFavoriteResult = fenlaToRepository.isFavorite(getSellerId())
            ) {
                is Either.Right -> if (isFavoriteResult.value) {
                    fenlaToRepository.removeFavorite(getSellerId())
                } else {
                    fenlaToRepository.addFavorite(getSellerId())
                }
                is Either.Left -> isFavoriteResult
            }

            // The Right payload of the toggle is discarded; callers only learn success or the
            // error state.
            val result: Either<BadgeVisibilityState, Outcome> = when (toggleResult) {
                is Either.Right -> Either.Right(Outcome.Successful)
                is Either.Left -> toggleResult
            }

            // On failure the state before the click is restored.
            if (result is Either.Left) {
                buttonState.value = previousButtonState
            }

            return@withContext result
        }
}
