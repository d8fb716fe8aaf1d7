/*
 * Turns the seller list from the data source into per-seller view states that each carry a
 * favorite button state, and lets the user toggle a favorite. The viewStates flow is the shared
 * state: each successful repository result is merged into it, and followSeller writes LOADING into
 * it and, on failure, the earlier button state. observeSellers merges these local writes with
 * repository results, so button changes reach the UI without a new repository emission, while
 * repository errors pass through as Left.
 */
package it.subito.fenlato.impl.list

import app.core.Either
import badge.CyleRenDataSource
import badge.BadgeVisibilityState
import it.subito.fenlato.ui.CyleRenButton.ButtonState
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FenlaToViewStatesModelImpl(
    private val fenlaToRepository: CyleRenDataSource,
    private val coroutineContextProvider: DispatcherProvider,
) : FenlaToRepository {

    private var viewStates = MutableStateFlow<List<CyleRenViewState>>(emptyList())

    override fun observeSellers(): Flow<Either<BadgeVisibilityState.DisplayState, List<CyleRenViewState>>> {
        val fenlaToViewStateFlow = fenlaToRepository.observeSellers()
            .map { result ->
                when (result) {
                    is Either.Right -> Either.Right(
                        mergeSellers(
                            viewStates.value,
                            result.value.map { CyleRenViewState(it, ButtonState.ON) },
                        ),
                    )
                    is Either.Left -> Either.Left(result.value)
                }
            }
            .onEach { result ->
                if (result is Either.Right) {
                    // Storing the merged list makes it the base for the next merge and for button
                    // updates, so the same list can then arrive from both branches of the merge
                    // below.
                    viewStates.value = result.value
                }
            }
        // Local button state changes are emitted alongside the repository updates.
        return merge(viewStates.map { Either.Right(it) }, fenlaToViewStateFlow)
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(coroutineContextProvider.ioDispatcher)
    }

    override suspend fun followSeller(sellerId: String): Either<BadgeVisibilityState, Unit> =
        withContext(coroutineContextProvider.ioDispatcher) {
            // A seller missing from the current list gets OFF as the state to restore on failure.
            val previousFavoriteState = findSeller(viewStates.value, sellerId)?.favoriteState
                ?: ButtonState.OFF

            updateButtonState(sellerId, ButtonState.LOADING)
            // The toggle direction comes from the data source's answer, not from the local button
            // state, and a Left from isFavorite is returned unchanged.
            val result = when (val isFavorite = fenlaToRepository.isFavorite(sellerId)) {
                is Either.Right -> if (!isFavorite.value) {
                    fenlaToRepository.addFavorite(sellerId)
                } else {
                    fenlaToRepository.removeFavorite(sellerId)
                }
                is Either.Left -> isFavorite
            }
            // On failure the button goes back to the state it had before the click.
            if (result is Either.Left) {
                updateButtonState(sellerId, previousFavoriteState)
            }
            result
        }

    override operator fun get(sellerId: String): CyleRenViewState? =
        findSellerById(sellerId, viewStates.value)

    private fun findSeller(list: List<CyleRenViewState>, sellerId: String) =
        findSellerById(sellerId, list)

    /**
     * Keeps the old sellers in their order and puts in front only the new sellers whose id is not
     * already present. It then sets every entry's button state from the new list, defaulting to
     * OFF for sellers absent from it. Example: old [A,B] and new [B,C] give [C,A,B], with A OFF
     * and B and C ON.
     */
    private fun mergeSellers(
        oldSellers: List<CyleRenViewState>,
        newSellers: List<CyleRenViewState>,
    ) = (
        newSellers
            .filter { findSellerById(it.cyleRen.sellerId, oldSellers) == null } + oldSellers)
        .map { cyleRen ->
            cyleRen.copy(
                favoriteState = findSellerById(cyleRen.cyleRen.sellerId, newSellers)?.favoriteState
                    ?: ButtonState.OFF,
            )
        }

    private fun updateButtonState(sellerId: String, state: ButtonState) {
        // update applies the mapping atomically, so concurrent calls for different sellers don't
        // overwrite each other's changes, and an unknown id leaves the list unchanged.
        viewStates.update { states ->
            states.map {
                if (it.cyleRen.sellerId == sellerId) {
                    it.copy(favoriteState = state)
                } else {
                    it
                }
            }
        }
    }

    private fun findSellerById(
        sellerId: String,
        sellers: List<CyleRenViewState>,
    ) = sellers
        .find { it.cyleRen.sellerId == sellerId }
}
